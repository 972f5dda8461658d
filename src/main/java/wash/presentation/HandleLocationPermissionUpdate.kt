/*
 * Callback that stores a location permission as a success state in the WashViewModel's
 * locationPermissionState, then logs it.
 */
package wash.presentation

import location.LocationPermission
import logging.AppLog
import app.ui.UiState

internal class HandleLocationPermissionUpdate(
    private val viewModel: WashViewModel
) : (LocationPermission) -> Unit {

    override fun invoke(permission: LocationPermission) {
        viewModel.locationPermissionState.value = UiState.Success(permission)
        AppLog.debug("Location permission value is: %s", permission)
    }
}
