/*
 * Publishes a received card list as the purchase flow's success state, with the other-payment
 * entry appended last.
 */
package wash.presentation

import app.payments.model.CardModel
import app.ui.UiState

class PurchasedWashesMapper(private val viewModel: PurchaseWashProductViewModel) :
    (List<CardModel>) -> Unit {
    override fun invoke(it: List<CardModel>) {
        viewModel.purchaseFlowState.value = UiState.Success(data = it + CardModel.OtherPaymentEntry)
    }
}
