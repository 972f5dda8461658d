/*
 * Runs one station search filtered to FUEL_WITH_APP and mirrors it into the caller's state. The
 * state becomes in progress on start, success with the station list, or an error whose retry
 * action increments the counter the caller watches.
 */
package velmetro.stations.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import model.Station
import app.ui.UiState

internal suspend fun StationSearchEffect(
    scope: CoroutineScope,
    repository: StationSearchRepository,
    state: MutableState<UiState<List<Station>>>,
    counter: MutableState<Int>
) {
    val filters = listOf("FUEL_WITH_APP")
    repository.launch(scope, filters) {
        onStart = {
            state.value = UiState.InProgress()
        }
        onError = {
            // Retrying bumps the counter, which restarts the search effect.
            state.value = UiState.Error(onRetry = {
                counter.value = counter.value + 1
            })
        }
        onSuccess = { stations ->
            state.value = UiState.Success(stations)
        }
    }
}
