package app.payments.ui

import app.payments.model.CardModel
import app.usecase.NoOpConfigurer
import androidx.lifecycle.viewModelScope

class RenameCardClickHandler(
    private val viewModel: PaymentMethodsViewModel,
) : (CardModel) -> Unit {
    /**
     * Runs RenameCard for this card's id in viewModelScope, with NoOpConfigurer as its
     * configuration.
     */
    override fun invoke(card: CardModel) {
        val scope = viewModel.viewModelScope
        viewModel.navigator.execute(scope, CardRoute.RenameCard(card.id), NoOpConfigurer)
    }
}
