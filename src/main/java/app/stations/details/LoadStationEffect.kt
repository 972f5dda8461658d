/*
 * Reloads a station's details by clearing the model state, then running the station map use case
 * in the given scope with a callback writing into that state.
 */
package app.stations.details

import androidx.compose.runtime.MutableState
import domain.StationMapUseCase
import kotlinx.coroutines.CoroutineScope
import model.Station
import model.StationDetailsModel

suspend fun LoadStationEffect(
    station: Station,
    scope: CoroutineScope,
    stationMapUseCase: StationMapUseCase,
    state: MutableState<StationDetailsModel?>
) {
    state.value = null
    stationMapUseCase(scope, station, LoadStationCallback(state))
}
