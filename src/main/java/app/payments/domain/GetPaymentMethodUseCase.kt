package app.payments.domain

import app.payments.model.CardModel
import app.payments.repository.PaymentMethodsRepository
import app.usecase.UseCase

/** The payment method with the given card id; null when the backend does not know it. */
class GetPaymentMethodUseCase(
    private val repository: PaymentMethodsRepository,
) : UseCase<String, CardModel?>() {
    override suspend fun doExecute(input: String) = repository.getPaymentMethod(input)
}
