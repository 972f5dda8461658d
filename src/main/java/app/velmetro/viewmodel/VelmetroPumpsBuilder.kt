package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import app.usecase.UseCase
import error2.ErrorMapper
import velmetro.VelmetroPumpsState
import stations.Station
import timber.log.Timber
import app.ui.UiState
import ui.UiText

/**
 * Handles loading the velmetro pumps of a station.
 */
class VelmetroPumpsBuilder(
    private val viewModel: VelmetroViewModel,
    private val station: Station
) : (UseCase.Callbacks.Builder<VelmetroPumpsState>) -> Unit {

    /**
     * Pump state moves from loading to either the pumps list or a retryable failure.
     */
    override fun invoke(builder: UseCase.Callbacks.Builder<VelmetroPumpsState>) {
        builder.onStart = {
            viewModel.pumpsState.value = UiState.Loading(UiText.ResourceText(2131886362))
        }
        builder.onSuccess = { pumps ->
            viewModel.pumpsInfo.value = pumps.info
            viewModel.pumpsState.value = UiState.Success(pumps.pumps)
        }
        builder.onError = { error ->
            Timber.e(error, "Failed to fetch velmetro pumps!")
            viewModel.pumpsState.value = UiState.Error(
                error = ErrorMapper.map(error, viewModel.mapErrorToMessage),
                onRetry = {
                    viewModel.velmetroPumpsLoader.launch(
                        viewModel.viewModelScope,
                        station,
                        VelmetroPumpsBuilder(viewModel, station)
                    )
                }
            )
        }
    }
}
