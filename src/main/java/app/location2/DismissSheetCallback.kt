/*
 * Reports a back press on the location-permission step to the wash view model, without going
 * straight to the main screen.
 */
package app.location2

import wash.presentation.WashDestination
import wash.presentation.WashViewModel

class DismissSheetCallback(
    private val viewModel: WashViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.handleBackClick(
            currentDestination = WashDestination.LocationPermissionDestination,
            goBackToMainScreen = false
        )
    }
}
