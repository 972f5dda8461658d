/*
 * Adds one lazy item per station with a null key, so items are identified by position, and with a
 * null content type for every item, built by IndexedItemMapper over NullItemMapper. Each item
 * renders through StationItemContent.
 */
package app.stations.controls

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import com.google.android.gms.maps.model.LatLng
import model.Station

fun LazyListScope.StationsLazyRowContent(stations: List<Station>,
    constraints: BoxWithConstraintsScope,
    userLocation: LatLng?,
    onSelect: (Station) -> Unit) {
    items(stations.size, null,
        IndexedItemMapper(stations, NullItemMapper)) { index ->
        StationItemContent(stations, constraints, userLocation, onSelect, index)
    }
}
