/*
 * Forwards a finished bank card transaction and its originating request to the view model's effect
 * channel as one PaymentGateEvent.
 */
package app.velmetro.viewmodel

import paymentgate.PaymentGateEvent
import paymentgate.PaymentGateRequest
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

/**
 * Coroutine helper to handle bank card payment gate result.
 */
class HandlePaymentGateResultCoroutine(
    private val viewModel: VelmetroViewModel,
    private val paymentGateResult: BankCardTransaction,
    private val paymentGateRequest: PaymentGateRequest
) {
    
    /**
     * Must run inside a coroutine because the send may suspend; it changes no view model state
     * itself.
     */
    suspend fun run() {
        viewModel.effectChannel.send(
            PaymentGateEvent(
                transaction = paymentGateResult,
                request = paymentGateRequest
            )
        )
    }
}
