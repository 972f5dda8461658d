/*
 * Hands a typed fleet card to the repository, with the PIN also given as its own argument.
 */
package app.payments.domain

import app.payments.model.CardSource
import app.payments.repository.PaymentMethodsRepository
import app.usecase.UseCase

/** Adds a fleet card with its PIN. */
class RegisterFleetCardUseCase(
    private val repository: PaymentMethodsRepository,
) : UseCase<CardSource, Unit>() {
    override suspend fun doExecute(input: CardSource) = repository.registerFleetCard(input, input.cvv)
}
