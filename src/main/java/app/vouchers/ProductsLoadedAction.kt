/*
 * Replaces the view model's UiState with a Success that wraps the list the request delivered, even
 * when that list is empty.
 */
package app.vouchers

import app.ui.UiState
import app.product.FreeProduct

/** Publishes the loaded free products. */
class ProductsLoadedAction(
    private val viewModel: FreeProductsViewModel,
) : Function1<List<FreeProduct>, Unit> {

    override fun invoke(it: List<FreeProduct>) {
        viewModel.getUiState().value = UiState.Success(it)
    }
}
