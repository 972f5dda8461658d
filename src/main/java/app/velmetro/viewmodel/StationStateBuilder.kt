package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import app.usecase.UseCase
import error2.ErrorMapper
import prefs.PushPreferences
import stations.StationState
import timber.log.Timber
import app.ui.UiState
import ui.UiText

/**
 * Station state builder helper.
 */
class StationStateBuilder(
    private val viewModel: VelmetroViewModel,
) : (UseCase.Callbacks.Builder<StationState>) -> Unit {
    
    override fun invoke(builder: UseCase.Callbacks.Builder<StationState>) {
        builder.onStart = {
            viewModel.updateStationState(UiState.Loading(UiText.ResourceText(2131886365)))
        }
        // State is published before navigating; anything other than AtStation sends the user to
        // Onboarding.
        builder.onSuccess = { state ->
            viewModel.updateStationState(UiState.Success(state))

            if (state is StationState.AtStation) {
                handleAtStation(state)
            } else {
                Timber.a("showNotAtStation(): Will navigate to VelmetroDestination.Onboarding.")
                viewModel.navigationDispatcher.launch(
                    viewModel.viewModelScope,
                    BottomSheetRoute.OnboardingRoute
                )
            }
        }
        // Retry restarts the station lookup, not the pumps load.
        builder.onError = { error ->
            Timber.e(error, "Failed to fetch current station!")
            viewModel.updateStationState(
                UiState.Error(
                    error = ErrorMapper.map(error, viewModel.mapErrorToMessage),
                    onRetry = viewModel::getCurrentStation
                )
            )
        }
    }

    private fun handleAtStation(state: StationState) {
        // Only called for AtStation states; any other state would throw here.
        val station = (state as StationState.AtStation)
        // Without a user or on the first visit, Onboarding is shown instead
        val user = viewModel.getCurrentUser()
        // Changing this key makes every user see the at-station Onboarding once more.
        val onboardingKey = "AtStationOnboarding:v1"

        if (user == null || !PushPreferences.hasSeen(onboardingKey)) {
            Timber.a("showAtStation(): user is null or first time - will navigate to Onboarding.")

            // Marked seen before navigating, even when the user is null, so the next visit with a
            // user goes straight to velmetro.
            PushPreferences.markSeen(onboardingKey)
            viewModel.navigationDispatcher.launch(
                viewModel.viewModelScope,
                BottomSheetRoute.OnboardingRoute
            )
        } else {
            Timber.a("showAtStation(): will go straight to velmetro at station.")
            // Receipt station is set before the pumps load and the options sheet opens.
            viewModel.receiptState.value = station.station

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
