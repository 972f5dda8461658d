/*
 * Station cards and a map button with a shared look: rounded 12dp surfaces on the card background
 * color, clickable as a whole. StationCard wraps ClosestStationDetails, which stacks the name and
 * distance line over the address. StationIconButton uses the same surface for an icon and a string
 * label.
 */
package app.station.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import location.toLatLng
import model.Station
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/** A station in the card row, the list and the search: its name, address and distance. */
@Composable
fun StationCard(station: Station, fromLatLng: LatLng?, onclick: () -> Unit, modifier: Modifier) {
    // The clickable modifier is added after the caller's modifier, so the caller's size and
    // padding also bound the tap area.
    Surface(
        modifier = modifier.clickable(onClick = onclick),
        shape = RoundedCornerShape(12.dp),
        color = LocalAppColors.current.cardBackground,
    ) {
        // The details fill the card's width inside 16dp of padding, which lets the name's weight
        // reach the distance at the far edge.
        ClosestStationDetails(Modifier.fillMaxWidth().padding(16.dp), station, fromLatLng)
    }
}

/** The station's name and distance, with its address below. */
@Composable
fun ClosestStationDetails(modifier: Modifier, station: Station, userLocation: LatLng?) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // With weight 1 the name takes what the distance text leaves, so a long name wraps
            // instead of pushing the distance out of the row.
            Text(station.name, Modifier.weight(1f), style = LocalAppTypography.current.title)
            // The right-hand text is what toLatLng builds from the station and the user's
            // location; the location is null when it is not known.
            Text(toLatLng(station, userLocation), style = LocalAppTypography.current.body)
        }
        Text(station.address, style = LocalAppTypography.current.body, color = LocalAppColors.current.textSecondary)
    }
}

/** A button that opens the stations map. */
@Composable
fun StationIconButton(onClick: () -> Unit, modifier: Modifier) {
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = LocalAppColors.current.cardBackground,
    ) {
        Row(
            Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the text beside it names the button.
            Icon(Icons.Default.Place, contentDescription = null, tint = LocalAppColors.current.primary)
            Text(stringResource(R.string.show_stations), style = LocalAppTypography.current.button)
        }
    }
}
