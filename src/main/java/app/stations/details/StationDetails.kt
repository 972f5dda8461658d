/*
 * StationMap draws a station screen with a small map, a marker and a close button on top, and
 * scrollable details below. Three LaunchedEffects feed its state. A repository subscription sets
 * isFavourite, which switches the map's my-location layer. A change of station or user location
 * moves the camera. A change of station reloads stationModel, which StationInfo renders. The
 * dependencies default to Koin injection, so callers usually pass only the station, the location
 * and onClose.
 */
package app.stations.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import org.koin.compose.koinInject
import app.events.EventSink
import app.events3.NavigationEvent
import app.qrcode.OmniPrimaryButton
import domain.StationMapUseCase
import domain.StationUseCase
import location.toLatLng
import model.Station
import model.StationDetailsModel
import features.stations.location.NavigationRequest
import features.stations.location.NavigationUseCase
import repository.ReceiptRepository
import stations.map.createBitmapDescriptor
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun StationMap(
    station: Station,
    lng: LatLng?,               // user location
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    loadStationUseCase: StationUseCase = koinInject(),
    navigationUseCase: NavigationUseCase = koinInject(),
    receiptRepository: ReceiptRepository = koinInject(),
    stationMapUseCase: StationMapUseCase = koinInject(),
) {

    // The camera animation and the details load are launched in this composition-bound scope, not
    // in the LaunchedEffect scopes. A later key change therefore does not cancel them; they stop
    // only when StationMap leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Kept across activity recreation by rememberSaveable and starts as false. It is handed only
    // to MoveCameraEffect and is read by the map's my-location setting.
    val isFavourite = rememberSaveable { FalseSupplier.instance() }

    // Keyed by station id, so another station gets its own saved camera, starting at zoom 15 with
    // no tilt or bearing, centred on the station.
    val cameraPositionState = rememberCameraPositionState(key = station.id.toString()) {
        position = CameraPosition(station.location, 15f, 0f, 0f)
    }

    // Recomputed only when the station or the user location changes, then shown beside the station
    // name.
    val address = remember(station, lng) { toLatLng(station, lng) }
    // Plain remember, so the details are not saved across recreation. A null value means nothing
    // has loaded yet, and LoadStationEffect resets it to null on each new station.
    val stationModel = remember { mutableStateOf<StationDetailsModel?>(null) }

    // Keyed only on the repository instance, so it runs once per repository. It passes the
    // effect's own scope, which is cancelled when the key changes or the composable leaves.
    LaunchedEffect(receiptRepository) { MoveCameraEffect(this, receiptRepository, isFavourite) }
    // Reruns whenever the station or the user location changes. With no user location the camera
    // keeps its initial station-centred position.
    LaunchedEffect(station, lng) { MoveCameraAction(station, lng, scope, cameraPositionState) }
    LaunchedEffect(station) { LoadStationEffect(station, scope, stationMapUseCase, stationModel) }

    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 200.dp, max = 236.dp)) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(isMyLocationEnabled = isFavourite.value),
                uiSettings = MapUiSettings(
                    compassEnabled = false,
                    mapToolbarEnabled = false,
                    myLocationButtonEnabled = false,
                    rotationGesturesEnabled = false,
                    tiltGesturesEnabled = false,
                    zoomControlsEnabled = false,
                ),
            ) {
                // The bitmap is built once per network and cached, at 72 by 79 dp.
                val icon = remember(station.network) { context.createBitmapDescriptor(station.network.selectedIconResId, DpSize(72.dp, 79.dp)) }
                Marker(
                    state = rememberMarkerState(key = station.id.toString(), position = station.location),
                    icon = icon,
                    onClick = { true },
                )
            }
            // Drawn after the map inside the Box, so this round close button sits above the map in
            // the top-end corner.
            Surface(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable { onClose() },
                color = Color.White,
                contentColor = MaterialTheme.colors.primary,
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(text = station.name, modifier = Modifier.weight(1f), style = LocalAppTypography.current.title)
                Text(text = address, modifier = Modifier.padding(top = 12.dp), style = LocalAppTypography.current.body)
            }
            Text(text = station.address, style = LocalAppTypography.current.body)
            Column(modifier = Modifier.fillMaxWidth()) {
                // Receives null until the details load, so StationInfo has to handle a missing
                // model.
                StationInfo(station, stationModel.value, Modifier.fillMaxWidth())
                val eventSink: EventSink = koinInject()
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The navigation event is dispatched before navigation starts, and both use
                    // the station's location and name.
                    OmniPrimaryButton(
                        onClick = {
                            eventSink.dispatch(NavigationEvent.FindStationNavigationNavigate)
                            navigationUseCase.execute(scope, NavigationRequest(station.location, station.name))
                        },
                        modifier = Modifier.height(40.dp),
                    ) {
                        Icon(Icons.Default.Place, contentDescription = null)
                    }
                    // The actions row is only added when the station has at least one action.
                    if (station.actions.isNotEmpty()) {
                        StationActions(station.actions) { action ->
                            loadStationUseCase.execute(scope, action)
                        }
                    }
                }
                Text(
                    text = stringResource(2131887153),
                    modifier = Modifier.padding(top = 40.dp),
                    style = LocalAppTypography.current.heading,
                )
                // Dividers go only between sections. With three sections, lastIndex is 2, so
                // dividers follow the sections at index 0 and 1, and none follows the last.
                station.sections.forEachIndexed { index, section ->
                    ExpandableSection(section.title, section.icon, section.tags.map { it.name }, Modifier.fillMaxWidth())
                    if (index < station.sections.lastIndex) {
                        Divider(modifier = Modifier.fillMaxWidth(), color = LocalAppColors.current.divider)
                    }
                }
            }
        }
    }
}
