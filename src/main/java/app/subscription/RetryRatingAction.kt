/*
 * Turns a back-click on the wash product details destination into a () -> Unit callback, exactly
 * as DismissRatingAction does.
 */
package app.subscription

import wash.presentation.WashDestination
import wash.presentation.WashViewModel

class RetryRatingAction(
    private val viewModel: WashViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleBackClick(WashDestination.WashProductDetails, false)
    }
}
