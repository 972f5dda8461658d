/*
 * The stations list mode: a back button, then a card for each station ordered by sortByDistance
 * from the user's location. Sorting is remembered per stations and location, and the caller's
 * LazyListState keeps the scroll position.
 */
package app.stations.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.map.sort.sortByDistance
import app.station.ui.StationCard
import com.google.android.gms.maps.model.LatLng
import model.Station

/** All stations as a list, the nearest first when the location is known. */
@Composable
fun StationList(
    stations: List<Station>,
    userLocation: LatLng?,
    onBack: () -> Unit,
    onDetails: (Station) -> Unit,
    modifier: Modifier,
    padding: PaddingValues,
    listState: LazyListState,
) {
    // The sort reruns only when the stations or the location change. sortByDistance returns
    // wrappers, and only their station is kept for the cards.
    val sortedStations = remember(stations, userLocation) { stations.sortByDistance(userLocation).map { it.station } }
    // The bottom padding is the screen's bottom inset plus 16dp; an inset of 56dp leaves 72dp
    // under the last card.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(bottom = padding.calculateBottomPadding() + 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The back button is the first list item, so it scrolls away with the cards, and its key
        // "back" keeps it apart from the station keys.
        item(key = "back") {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        }
        // Keying by station id keeps each card's item state with its station when a location
        // change reorders the list.
        items(sortedStations, key = { it.id }) { station ->
            StationCard(station, userLocation, { onDetails(station) }, Modifier.fillMaxWidth())
        }
    }
}
