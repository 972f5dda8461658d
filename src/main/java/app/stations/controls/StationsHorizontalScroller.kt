/*
 * Links the card row with the map through shared states. Focus events are stored in lastFocus and
 * scroll the row, and the snapped card ends up in selectedStation. A change of selectedStation is
 * passed to onFocusChanged. Each of the three LaunchedEffects restarts on its keys, cancelling the
 * work it had running.
 */
package app.stations.controls

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.stations.StationFocus
import app.ui.UiState
import com.google.android.gms.maps.model.LatLng
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import kotlinx.coroutines.flow.Flow
import model.Station

/**
 * The snapping row of station cards. A focus from the map scrolls the row to that station, and the
 * card the row snaps to becomes the focus; a failed load shows the retry card instead.
 */
@OptIn(ExperimentalSnapperApi::class)
@Composable
internal fun StationsHorizontalScroller(
    modifier: Modifier,
    userLocation: LatLng?,
    state: UiState<*>,
    lastFocus: MutableState<StationFocus?>,
    selectedStation: MutableState<Station?>,
    stations: List<Station>,
    events: Flow<StationFocus>,
    onFocusChanged: (StationFocus) -> Unit,
    onSelect: (Station) -> Unit,
) {
    // The snapper reads the list's layout through layoutInfo, so both the fling and the scroll
    // helpers share this one state.
    val scroller = rememberLazyListState()
    val layoutInfo = rememberLazyListSnapperLayoutInfo(scroller)
    val flingBehavior = rememberSnapperFlingBehavior(layoutInfo = layoutInfo, snapIndex = VisibleItemRange())

    // A new stations list restarts collection, so focus events always scroll against the current
    // list.
    LaunchedEffect(events, stations) {
        events.collect { focus ->
            lastFocus.value = focus
            // lastFocus is set before scrolling, so the helpers see which focus caused this scroll
            // and where it came from.
            ScrollToFocusedStation(lastFocus, stations, layoutInfo, scroller)
        }
    }
    // Keyed on isScrollInProgress, the update runs each time a scroll starts and each time it
    // ends, as well as on new stations.
    LaunchedEffect(scroller.isScrollInProgress, stations) {
        SnappedStationUpdater(scroller, layoutInfo, stations, lastFocus, selectedStation)
    }
    // Every new selected station, from snapping or from the map, reaches onFocusChanged.
    LaunchedEffect(selectedStation.value) { StationChangeNotifier(selectedStation, onFocusChanged) }

    // In the CardPaymentMethod state the row is replaced, and its effects and scroll state stay
    // remembered.
    if (state is UiState.CardPaymentMethod) {
        AnimatedScrollerContent(state)
    } else {
        AnimatedStationsScroller(modifier, scroller, flingBehavior, stations, userLocation, onSelect)
    }
}
