package app.location2

import wash.presentation.WashDestination
import wash.presentation.WashViewModel

/**
 * androidBack = false marks this as a UI dismissal, not the system back.
 */
class DismissSheetAction(private val viewModel: WashViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleBackClick(
            currentDestination = WashDestination.LocationPermissionDestination,
            goBackToMainScreen = false
        )
    }
}
