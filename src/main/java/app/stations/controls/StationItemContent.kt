/*
 * Draws the station card for one lazy-row index, and a tap passes that station to onSelect.
 */
package app.stations.controls

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.station.ui.StationCard
import com.google.android.gms.maps.model.LatLng
import model.Station

@Composable
fun LazyItemScope.StationItemContent(
    stations: List<Station>,
    constraints: BoxWithConstraintsScope,
    userLocation: LatLng?,
    onSelect: (Station) -> Unit,
    index: Int
) {
    val station = stations[index]
    // The 32dp taken off equals the row's 16dp content padding on each side: a 360dp box gives a
    // 328dp card.
    val modifier = Modifier.width(constraints.maxWidth - 32.dp)
    StationCard(
        station, userLocation,
        { onSelect(station) }, modifier
    )
}
