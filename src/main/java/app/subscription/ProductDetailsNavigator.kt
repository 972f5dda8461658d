/*
 * Callable that records the chosen product as the active wash and then asks the navigator to open
 * the product details destination.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.wash.WashProduct
import timber.log.Timber
import wash.presentation.WashDestination
import wash.presentation.WashViewModel

class ProductDetailsNavigator(private val viewModel: WashViewModel) : (WashProduct) -> Unit {
    override fun invoke(selectedProduct: WashProduct) {
        // The selection is written before navigate is called, so it is already set when the
        // navigation is issued.
        viewModel.activeWashState.value = selectedProduct
        Timber.d("Will navigate to WashProductDetails for %s.", selectedProduct)
        viewModel.navigator.navigate(viewModel.viewModelScope, WashDestination.WashProductDetails)
    }
}
