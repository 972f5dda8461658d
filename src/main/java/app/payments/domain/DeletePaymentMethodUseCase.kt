package app.payments.domain

import app.payments.repository.PaymentMethodsRepository
import app.usecase.UseCase

/** Deletes the payment method with the given card id. */
class DeletePaymentMethodUseCase(
    private val repository: PaymentMethodsRepository,
) : UseCase<String, Unit>() {
    override suspend fun doExecute(input: String) = repository.deleteCard(input)
}
