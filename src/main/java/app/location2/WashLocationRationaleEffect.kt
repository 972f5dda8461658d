/*
 * Checks the permission state once per call. Only when all location permissions are granted does
 * it log and launch the wash view model's continue step in its scope; otherwise it does nothing.
 */
package app.location2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import location.permission.RationaleAwarePermissionState
import timber.log.Timber
import wash.presentation.WashViewModel

fun WashLocationRationaleEffect(
    locationPermission: RationaleAwarePermissionState,
    viewModel: WashViewModel
) {

    if (locationPermission.allPermissionsGranted) {

        Timber.i("Location permission has been granted - navigating up and fetching wash offers.")

        viewModel.viewModelScope.launch {
            viewModel.continueAfterLocationPermissionGranted()
        }
    }
}
