package app.payments.domain

import app.payments.model.CardGroup
import app.payments.repository.PaymentMethodsRepository
import app.usecase.UseCase

/** Stores a card's PIN behind biometry, or removes it when the PIN is empty. */
class UpdateBiometryUseCase(
    private val repository: PaymentMethodsRepository,
) : UseCase<CardGroup, Unit>() {
    override suspend fun doExecute(input: CardGroup) = repository.refreshBiometry(input)
}
