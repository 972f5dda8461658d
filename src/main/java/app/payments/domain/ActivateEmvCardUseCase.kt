package app.payments.domain

import app.payments.api.PaymentMethodsApi
import app.usecase.UseCase
import paymentgate.PaymentGateRequest
import paymentgate.PaymentGateResult

/**
 * Activates the bank card of a registration the card SDK reported as successful; other outcomes
 * pass through unchanged.
 */
class ActivateEmvCardUseCase(
    private val api: PaymentMethodsApi,
) : UseCase<PaymentGateResult, PaymentGateResult>() {
    override suspend fun doExecute(input: PaymentGateResult): PaymentGateResult {
        if (input.result !is PaymentGateRequest.Success) return input
        api.activateEmvTransaction(input.transaction)
        return PaymentGateResult(input.transaction, PaymentGateRequest.CardRegistered)
    }
}
