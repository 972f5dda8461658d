package app.payments.ui

import app.payments.model.CardGroup
import app.payments.model.CardModel
import androidx.lifecycle.viewModelScope

class DisableBiometryHandler(
    private val viewModel: PaymentMethodsViewModel,
) : (CardModel) -> Unit {
    override fun invoke(card: CardModel) {
        // An empty PIN removes the one kept behind biometry for this card's id; the list then
        // loads again.
        val group = CardGroup(card.id, "")
        val scope = viewModel.viewModelScope
        viewModel.updateBiometryUseCase.execute(scope, group) { onSuccess = { viewModel.fetchPaymentMethods() } }
    }
}
