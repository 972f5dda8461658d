/*
 * Renders the closest-station section: an action card linking to the station list, followed by
 * either a station button or an animated card that tracks the lookup state. The branch that shows
 * depends on the permission and the UiState passed in by the home-screen feature.
 */
package closest.station.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.home.ActionCard
import location.LocationPermission
import app.ui.UiState
import model.Station
import app.station.ui.ClosestStationCard
import app.station.ui.StationIconButton
import app.qrcode.OmniCard
import com.google.android.gms.maps.model.LatLng

@Composable
fun ClosestStationContent(
    locationPermission: LocationPermission,
    lng: LatLng?,
    closestStation: UiState<Station>,
    goToStations: () -> Unit,
    showClosestStationDetails: () -> Unit,
    modifier: Modifier
) {
    // An error state renders nothing at all, which matches the feature hiding itself on failure.
    if (closestStation is UiState.Error) return
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(
            16.dp
        )
    ) {
        ActionCard(
            title = stringResource(R.string.label_looking_for_a_station),
            actionButton = stringResource(R.string.label_high_speed_chargers),
            onActionButtonClick = goToStations
        )

        // Without permission the button replaces the card unless a lookup is already loading. For
        // example, denied permission with Idle state shows the button, while denied permission
        // with Loading still shows the placeholder card.
        if (!locationPermission.granted && closestStation !is UiState.Loading) {
            StationIconButton(
                goToStations, modifier = Modifier.fillMaxWidth()
            )
        } else {
            // AnimatedContent animates between state values. Idle, or any state other than Loading
            // or Success, renders an empty slot.
            AnimatedContent(targetState = closestStation) {
                when (it) {
                    is UiState.Loading -> OmniCard(
                        modifier = Modifier.fillMaxWidth(),
                        content = omniCardContent
                    )
                    is UiState.Success -> ClosestStationCard(
                        station = it.data,
                        userLocation = lng,
                        onDetailsClick = showClosestStationDetails,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    else -> {
                        /*Do nothing*/
                    }
                }
            }
        }
    }
}
