/*
 * Lays the stations out as a full-width horizontal LazyRow driven by the caller's LazyListState
 * and fling behavior, with 16dp padding at both ends and 8dp between cards. The enclosing
 * BoxWithConstraintsScope is passed down as this@StationsScrollerLayout so that each item can size
 * its card from the box's maxWidth.
 */
package app.stations.controls

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import model.Station

@Composable
fun BoxWithConstraintsScope.StationsScrollerLayout(
    scroller: LazyListState,
    stationsSource: FlingBehavior,
    stations: List<Station>, userLocation: LatLng?, onSelect: (Station) -> Unit
) {

    // With cards of maxWidth minus 32dp, a 360dp box places the first card from 16 to 344dp, the
    // gap from 344 to 352dp, and shows the next card's first 8dp at the right edge.
    LazyRow(
        modifier = Modifier.fillMaxWidth(), state = scroller,
        contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
        flingBehavior = stationsSource,
        content = { StationsLazyRowContent(stations, this@StationsScrollerLayout, userLocation, onSelect) }
    )
}
