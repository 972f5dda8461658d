/*
 * Reacts to each location permission value by first storing it as a successful permission state.
 * If it is granted, it asks the view model for the current station. Otherwise it sets an empty
 * station status, records that permission was requested and navigates to the location permission
 * route in the view model scope.
 */
package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import logging.AppLog
import app.ui.UiState
import app.velmetro.model.StationState
import location.LocationPermission

class LocationPermissionHandler(
    private val viewModel: VelmetroViewModel
) : (LocationPermission) -> Unit {
    override fun invoke(permission: LocationPermission) {
        viewModel.mutableLocationPermissionState.value = UiState.Success(permission)
        if (permission.granted) {
            AppLog.log("observeLocationPermission() location granted.")
            AppLog.log("getCurrentStation(): called")
            viewModel.getCurrentStation()
        } else {
            AppLog.log("observeLocationPermission() location not granted.")
            VelmetroViewModel.setStatusState(viewModel, UiState.Success(StationState.Empty))

            viewModel.locationPermissionRequested = true
            viewModel.navigationDispatcher.launch(
                viewModel.viewModelScope,
                BottomSheetRoute.LocationPermissionRoute
            )
        }
    }
}
