package app.payments.ui

import androidx.lifecycle.viewModelScope

class PaymentMethodSelectHandler(
    private val viewModel: PaymentMethodsViewModel2,
) : (CardModel) -> Unit {
    override fun invoke(card: CardModel) {
        // The same group goes to both navigate and BiometryMenuBuilder, so the menu is built for
        // this card's id.
        val group = CardGroup(card.cardId, "")
        val scope = viewModel.viewModelScope
        viewModel.navigator.navigate(scope, group, BiometryMenuBuilder(group))
    }
}
