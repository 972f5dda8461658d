/*
 * Wires a pumps use case's callbacks for one station to the view model's pump step state. It shows
 * loading on start, stores the pumps info and then the pumps list on success, and shows an error
 * with a retry on failure.
 */
package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder
import error2.ErrorMapper
import app.velmetro.model.VelmetroPumpsState
import model.Station
import timber.log.Timber
import app.ui.UiState
import ui.UiText

/**
 * Handles loading the velmetro pumps of a station.
 */
class VelmetroPumpsBuilder(
    private val viewModel: VelmetroViewModel,
    private val station: Station
) : (ConfigBuilder<VelmetroPumpsState>) -> Unit {

    override fun invoke(builder: ConfigBuilder<VelmetroPumpsState>) {
        builder.onStart = {
            viewModel.pumpStepState.value = UiState.Loading(UiText.ResourceText(2131886362))
        }
        // pumpsInfo is set before pumpStepState turns Success, so observers of success find the
        // info already stored.
        builder.onSuccess = { pumps ->
            viewModel.pumpsInfo.value = pumps.info
            viewModel.pumpStepState.value = UiState.Success(pumps.pumps)
        }
        // The retry relaunches the loader with a fresh builder for the same station, so a repeated
        // failure again offers a retry.
        builder.onError = { error ->
            Timber.e(error, "Failed to fetch velmetro pumps!")
            viewModel.pumpStepState.value = UiState.Error(
                error = ErrorMapper.map(error, viewModel.errorMessageProvider, viewModel.mapErrorToMessage),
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
