/*
 * Fills the use-case callbacks that drive focusedStation. Start keeps the old data and success
 * stores the new list. Failure keeps any old stations or, when there are none, offers a retry.
 */
package app.stations

import androidx.lifecycle.viewModelScope
import app.ui.UiState
import app.usecase.UseCase
import model.Station

import timber.log.Timber

internal class ConfigureStationsState(
    private val viewModel: StationsViewModel,
    ): (UseCase.UseCaseConfig.ConfigBuilder<List<Station>>) -> Unit {
    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<List<Station>>) {
        // getOrNull carries any stations already held into the CardState, so existing data
        // survives while loading.
        config.onStart = {
            viewModel.focusedStation.value = UiState.CardState(
                data = viewModel.focusedStation.value.getOrNull())
        }
        config.onSuccess = { value ->
            val filteredStations = value
            Timber.d("Got all stations: %d ${Thread.currentThread()}", filteredStations.size)
            viewModel.focusedStation.value = UiState.Success(filteredStations)
        }
        config.onError = { throwable ->
            Timber.e(throwable, "Failed to get filtered stations! ${Thread.currentThread()}")
            val stations = viewModel.focusedStation.value.getOrNull()
            viewModel.focusedStation.value = if (stations == null || stations == emptyList<Any?>()) {
                UiState.CardPaymentMethod(null, onRetry = { viewModel.stationsUseCase.launchWith(viewModel.viewModelScope, ConfigureStationsState(viewModel)) })
            } else {
                UiState.Success(stations)
            }
        }
    }
}
