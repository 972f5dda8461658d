package app.payments.ui

import androidx.lifecycle.viewModelScope

class BiometryStatusHandler(
    private val viewModel: PaymentMethodsViewModel2,
) : (CardModel) -> Unit {
    /**
     * Runs DeleteCard for this card's id in viewModelScope, with NoOpCallback receiving the
     * result.
     */
    override fun invoke(card: CardModel) {
        val scope = viewModel.viewModelScope
        viewModel.repository.execute(scope, DeleteCard(card.cardId), NoOpCallback)
    }
}
