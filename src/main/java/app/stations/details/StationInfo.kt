/*
 * Station details sheet parts. StationInfo shows the open-now line once a details model has
 * arrived, then weekday, Saturday and Sunday hours and the phone numbers. StationActions lays out
 * one button per action. The two handler classes write use case results into Compose states: the
 * details model, and whether the location permission is granted.
 */
package app.stations.details

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalTime
import location.LocationPermission
import model.OpenInterval
import model.Station
import model.StationAction
import model.StationDetailsModel
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/** Whether the station is open now (once known), its opening hours and its phone numbers. */
@Composable
fun StationInfo(station: Station, model: StationDetailsModel?, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Before the model arrives, only the hours and phone numbers show. When it does, open uses
        // the status color and closed the secondary text color.
        if (model != null) {
            Text(
                stringResource(if (model.isOpen) R.string.station_open_now else R.string.station_closed_now),
                color = if (model.isOpen) LocalAppColors.current.statusText else LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.title,
            )
        }
        // Days without hours still get a row, reading as closed.
        OpeningHoursRow(R.string.station_hours_weekdays, station.openingHours.weekdays)
        OpeningHoursRow(R.string.station_hours_saturday, station.openingHours.saturday)
        OpeningHoursRow(R.string.station_hours_sunday, station.openingHours.sunday)
        // Each number is its own line; an empty list adds nothing.
        station.phoneNumbers.forEach { Text(it, style = LocalAppTypography.current.body) }
    }
}

/**
 * A null interval shows the closed string. From 07:00 to 22:00 reads 07:00–22:00, since LocalTime
 * prints no seconds when they are zero.
 */
@Composable
private fun OpeningHoursRow(@StringRes day: Int, interval: OpenInterval?) {
    Row {
        Text(stringResource(day), Modifier.weight(1f), style = LocalAppTypography.current.body)
        // The end of the day comes as midnight: open round the clock reads 00:00–24:00.
        Text(
            interval?.let { "${it.from}–${if (it.to == LocalTime.MIDNIGHT) "24:00" else it.to}" } ?: stringResource(R.string.station_hours_closed),
            style = LocalAppTypography.current.body,
        )
    }
}

/** A button for each action of the station. */
@Composable
fun StationActions(actions: List<StationAction>, modifier: Modifier = Modifier, onAction: (StationAction) -> Unit) {
    // Each button's label is the action's title string resource, and a tap returns that action.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        actions.forEach { action ->
            OutlinedButton(onClick = { onAction(action) }) { Text(stringResource(action.title)) }
        }
    }
}

/** Shows each details model that the use case sends. */
class StationModelHandler(private val state: MutableState<StationDetailsModel?>) : (StationDetailsModel) -> Unit {
    /**
     * Each model replaces the last, so the newest one sent is shown.
     */
    override fun invoke(model: StationDetailsModel) {
        state.value = model
    }
}

/** Keeps the map's my-location layer on while the location permission is granted. */
class FavouriteStateHandler(private val state: MutableState<Boolean>) : (LocationPermission) -> Unit {
    /**
     * A revoked permission turns the state back to false.
     */
    override fun invoke(permission: LocationPermission) {
        state.value = permission.granted
    }
}
