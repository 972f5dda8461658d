/*
 * A suspending action that pairs a transaction with its payment gate outcome as a
 * PaymentGateResult and emits it on the view model's gateway, so collectors of that gateway
 * receive the result.
 */
package app.payments.ui

import paymentgate.PaymentGateRequest
import paymentgate.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import kotlinx.coroutines.CoroutineScope

class PaymentGateResultCoroutine(
    private val viewModel: PaymentViewModel,
    private val transaction: Transaction,
    private val result: PaymentGateRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val paymentGatewayAdapterUseCase = viewModel.gateway
        paymentGatewayAdapterUseCase.emit(PaymentGateResult(transaction, result))
    }
}
