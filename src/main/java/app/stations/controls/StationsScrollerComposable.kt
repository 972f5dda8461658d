/*
 * Passes all of its arguments, unchanged and in the same order, to StationsHorizontalScroller.
 * None of them are read here, and being internal, this entry point is visible only inside its
 * module.
 */
package app.stations.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.stations.StationFocus
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import model.Station
import app.ui.UiState

@Composable
internal fun StationsScrollerComposable(
    modifier: Modifier, userLocation: LatLng?, state: UiState<*>,
    lastFocus: MutableState<StationFocus?>, selectedStation: MutableState<Station?>,
    stations: List<Station>, events: Flow<StationFocus>,
    onFocusChanged: (StationFocus) -> Unit, onSelect: (Station) -> Unit
) {
    StationsHorizontalScroller(modifier, userLocation, state, lastFocus,
        selectedStation, stations, events,
        onFocusChanged, onSelect)
}
