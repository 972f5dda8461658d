/*
 * Callable that reports a back press to the view model, passing WashOffers as the destination and
 * false.
 */
package app.subscription

import wash.presentation.WashDestination
import wash.presentation.WashViewModel

class BackNavigationAction(private val viewModel: WashViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleBackClick(WashDestination.WashOffers, false)
    }
}
