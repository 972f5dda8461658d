/*
 * Sends a payment gate outcome, which may be null, together with its transaction on
 * paymentGateEvents; it suspends while that one-slot channel is full.
 */
package wash.presentation

import paymentgate.PaymentGateEvent
import paymentgate.PaymentGateRequest
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

internal suspend fun PurchaseWashProductViewModel.paymentGateResultContinuation(
    paymentGateResult: PaymentGateRequest?,
    purchaseRequest: BankCardTransaction,
) {
    paymentGateEvents.send(PaymentGateEvent(purchaseRequest, paymentGateResult))
}
