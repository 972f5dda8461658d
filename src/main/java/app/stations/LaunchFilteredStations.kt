package app.stations

import app.ui.UiState
import app.usecase.FlowUseCase

import nh.a_2

internal class LaunchFilteredStations(private val viewModel: StationsViewModel): (FlowUseCase.Config.Builder) -> Unit {
    override fun invoke(config: FlowUseCase.Config.Builder) {
        // Every emission becomes a Success state, even when the list is empty. Errors and
        // completion are only logged.
        config.onNext = { value ->
            value as List<*>
            a_2.a.a("Got filtered stations: %d", value.size)
            viewModel.selectedStationState.value = UiState.Success(value)
        }
        config.setOnError(LogFilteredStationsError)
        config.onComplete = LogCompletion
    }
}
