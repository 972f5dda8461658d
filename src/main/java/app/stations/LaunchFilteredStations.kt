/*
 * Wires a flow of station lists to selectedStationState. Each emission, empty lists included,
 * becomes a Success state, while errors and completion are only logged.
 */
package app.stations

import app.ui.UiState
import app.usecase.FlowUseCase
import model.Station

import timber.log.Timber

internal class LaunchFilteredStations(private val viewModel: StationsViewModel): (FlowUseCase.Config.Builder<List<Station>>) -> Unit {
    override fun invoke(config: FlowUseCase.Config.Builder<List<Station>>) {
        config.onNext = { value ->
            Timber.d("Got filtered stations: %d", value.size)
            viewModel.selectedStationState.value = UiState.Success(value)
        }
        config.setOnError(LogFilteredStationsError)
        config.onComplete = LogCompletion
    }
}
