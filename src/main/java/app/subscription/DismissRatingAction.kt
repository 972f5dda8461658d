/*
 * Exposes a back-click on the wash product details destination as a plain () -> Unit callback.
 */
package app.subscription

import wash.presentation.WashDestination
import wash.presentation.WashViewModel

class DismissRatingAction(
    private val viewModel: WashViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleBackClick(WashDestination.WashProductDetails, false)
    }
}
