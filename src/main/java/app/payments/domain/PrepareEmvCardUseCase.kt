package app.payments.domain

import app.payments.api.PaymentMethodsApi
import app.usecase.UseCase
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/** Asks the backend for the transaction that a bank card is registered under. */
class PrepareEmvCardUseCase(
    private val api: PaymentMethodsApi,
) : UseCase<Unit, Transaction>() {
    override suspend fun doExecute(input: Unit): Transaction = api.prepareEmvTransaction()
}
