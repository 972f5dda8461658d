/*
 * No-argument callback that sets the purchase view model's screenState to Loading.
 */
package wash.presentation

import app.ui.UiState

internal class ShowFinalPriceLoading(
    private val viewModel: PurchaseWashProductViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setScreenState(UiState.Loading())
    }
}
