package app.location2

import wash.presentation.WashDestination
import wash.presentation.WashViewModel

/**
 * goBackToMainScreen = false: back from this step goes by its destination, not straight to Home.
 */
class DismissSheetAction(private val viewModel: WashViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleBackClick(
            currentDestination = WashDestination.LocationPermissionDestination,
            goBackToMainScreen = false
        )
    }
}
