/*
 * Renames a card by sending its new name, wrapped in a CardUpdate, for its id to the repository.
 */
package app.payments.domain

import app.payments.model.CardUpdate
import app.payments.repository.PaymentMethodsRepository
import app.usecase.UseCase

/** Gives a payment method the user's own name. */
class RenamePaymentMethodUseCase(
    private val repository: PaymentMethodsRepository,
) : UseCase<RenamePaymentMethodUseCase.Params, Unit>() {
    /**
     * The name is sent unchanged, so an empty one is passed on as is.
     */
    data class Params(val cardId: String, val name: String)

    override suspend fun doExecute(input: Params) = repository.updateCard(input.cardId, CardUpdate(input.name))
}
