package app.payments.domain

import app.payments.model.CardModel
import app.payments.repository.PaymentMethodsRepository
import app.usecase.UseCase
import kotlin.reflect.KClass

/** The user's active payment methods, but for the kinds in the input. */
class FetchPaymentMethodsUseCase(
    private val repository: PaymentMethodsRepository,
) : UseCase<List<KClass<out CardModel>>, List<CardModel>>() {
    override suspend fun doExecute(input: List<KClass<out CardModel>>): List<CardModel> =
        repository.getActivePaymentMethods(input)
}
