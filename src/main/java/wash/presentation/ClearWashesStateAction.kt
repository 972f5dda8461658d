/*
 * Resets the purchase flow state of the given view model to loading when invoked.
 */
package wash.presentation

import app.ui.UiState

class ClearWashesStateAction(private val viewModel: PurchaseWashProductViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.purchaseFlowState.value = UiState.Loading()
    }
}
