/*
 * Wraps the station row in a BoxWithConstraints so that StationsScrollerLayout, an extension on
 * that scope, can size each card from the measured maximum width. All other arguments pass
 * straight through.
 */
package app.stations.controls

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.LatLng
import model.Station

@Composable
internal fun AnimatedStationsScroller(
    modifier: Modifier, scroller: LazyListState,
    stationsSource: FlingBehavior,
    stations: List<Station>,
    userLocation: LatLng?, onSelect: (Station) -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        StationsScrollerLayout(scroller, stationsSource,
            stations, userLocation, onSelect)
    }
}
