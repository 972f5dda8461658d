package app.vouchers

import app.ui.UiState
import app.product.FreeProduct

/** Called when loading the free products starts. */
class ResetProductsAction(
    private val viewModel: FreeProductsViewModel,
) : Function0<Unit> {

    override fun invoke() {
        val value = UiState.CardState<List<FreeProduct>>()
        // This overwrites whatever state was shown before, including an earlier list or error.
        viewModel.getUiState().value = value
    }
}
