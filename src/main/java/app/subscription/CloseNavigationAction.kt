/*
 * Callable for the close action; it makes the same handleBackClick call, with WashOffers and
 * false, as the back action.
 */
package app.subscription

import wash.presentation.WashDestination
import wash.presentation.WashViewModel

class CloseNavigationAction(private val viewModel: WashViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleBackClick(WashDestination.WashOffers, false)
    }
}
