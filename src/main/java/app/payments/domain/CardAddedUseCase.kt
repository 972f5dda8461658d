package app.payments.domain

import app.cards.CardAddedParams
import app.payments.repository.PaymentMethodsRepository
import app.usecase.UseCase

/** Makes the lists of payment methods load again after a card has been added. */
class CardAddedUseCase(
    private val repository: PaymentMethodsRepository,
) : UseCase<CardAddedParams, Unit>() {
    override suspend fun doExecute(input: CardAddedParams) = repository.convert()
}
