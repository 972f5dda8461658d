/*
 * Wires the callbacks of a station state use case so that each phase updates the view model's
 * station state: loading on start, success with the result, or an error whose retry calls
 * getCurrentStation. On success it also picks the next sheet. It opens onboarding when not at a
 * station or when onboarding still applies. Otherwise it records the selected station, starts
 * loading its pumps through VelmetroPumpsBuilder and opens the options sheet.
 */
package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder
import error2.ErrorMapper
import app.prefs.PushPreferences
import app.velmetro.model.StationState
import timber.log.Timber
import app.ui.UiState
import ui.UiText

/**
 * Station state builder helper.
 */
class StationStateBuilder(
    private val viewModel: VelmetroViewModel,
) : (ConfigBuilder<StationState>) -> Unit {
    
    override fun invoke(builder: ConfigBuilder<StationState>) {
        builder.onStart = {
            viewModel.updateStationState(UiState.Loading(UiText.ResourceText(2131886365)))
        }
        // The success state is stored before any navigation starts, whichever branch follows.
        builder.onSuccess = { state ->
            viewModel.updateStationState(UiState.Success(state))

            if (state is StationState.AtStation) {
                handleAtStation(state)
            } else {
                Timber.d("showNotAtStation(): Will navigate to VelmetroDestination.Onboarding.")
                viewModel.navigationDispatcher.launch(
                    viewModel.viewModelScope,
                    BottomSheetRoute.OnboardingRoute
                )
            }
        }
        builder.onError = { error ->
            Timber.e(error, "Failed to fetch current station!")
            viewModel.updateStationState(
                UiState.Error(
                    error = ErrorMapper.map(error, viewModel.errorMessageProvider, viewModel.mapErrorToMessage),
                    onRetry = viewModel::getCurrentStation
                )
            )
        }
    }

    private fun handleAtStation(state: StationState) {
        // The cast holds because the only caller checks for AtStation first; any other state would
        // throw ClassCastException.
        val station = (state as StationState.AtStation)
        // Without a user or on the first visit, Onboarding is shown instead
        val user = viewModel.getCurrentUser()
        val onboardingKey = "AtStationOnboarding:v1"

        // A false value from PushPreferences for this key counts as a first visit.
        if (user == null || !PushPreferences.get(onboardingKey)) {
            Timber.d("showAtStation(): user is null or first time - will navigate to Onboarding.")

            // Marked seen before navigating, even when the user is null, so the next visit with a
            // user goes straight to velmetro.
            PushPreferences.set(onboardingKey)
            viewModel.navigationDispatcher.launch(
                viewModel.viewModelScope,
                BottomSheetRoute.OnboardingRoute
            )
        } else {
            Timber.d("showAtStation(): will go straight to velmetro at station.")
            viewModel.selectedStation.value = station.station

            // VelmetroPumpsBuilder keeps this same station, so its retry reloads the station
            // selected here.
            viewModel.velmetroPumpsLoader.launch(
                viewModel.viewModelScope,
                station.station,
                VelmetroPumpsBuilder(viewModel, station.station)
            )
            viewModel.navigationDispatcher.launch(
                viewModel.viewModelScope,
                BottomSheetRoute.VelmetroOptionsRoute
            )
        }
    }
}
