/*
 * Renders a card for one station, with a small map and the station's marker above a details
 * section. A tap on the card, on its column or on the map runs the details callback. The map
 * starts centred on the station at zoom 12. Once the map has loaded and a user location is known,
 * the camera moves to bounds covering both the user and the station. The marker icon is the
 * station network's drawable painted into a bitmap sized in dp.
 */
package app.station.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.launch
import logging.AppLog
import model.Station
import stations.map.defaultMapOptions
import stations.map.dpToPx
import stations.map.moveCameraToBounds
import stations.map.simulateCardClick
import modifiers.dropShadow
import theme.LocalAppColors

@Composable
fun ClosestStationCard(
    station: Station,
    userLocation: LatLng?,
    onDetailsClick: () -> Unit,
    modifier: Modifier
) {
    val cameraPositionState = rememberCameraPositionState {
        this.position = CameraPosition(station.location, 12F, 0F, 0F)
    }
    val density = LocalDensity.current
    val mapWidth = 72
    val mapHeight = 79
    val context = LocalContext.current
    val drawable = context.getDrawable(station.network.selectedIconResId)
    // The bitmap is 72 by 79 dp, converted to pixels with the current density. It is recreated on
    // every recomposition, but the descriptor is remembered, so only the first bitmap reaches the
    // marker.
    val bitmap = Bitmap.createBitmap(dpToPx(mapWidth.toFloat(), density), dpToPx(mapHeight.toFloat(), density), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // The drawable is stretched to fill the whole bitmap. If there is no drawable, the bitmap
    // stays fully transparent.
    drawable?.setBounds(0, 0, canvas.width, canvas.height)
    drawable?.draw(canvas)

    // Shared with the map-tap handler, so a map tap shows the same press feedback as the Surface.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    val scope = rememberCoroutineScope()
    // Set by onMapLoaded. The camera move waits on this flag, so bounds are never applied before
    // the map has loaded.
    var isMapReady by remember { mutableStateOf(false) }

    Surface(
        modifier = modifier.dropShadow()
            .clip(MaterialTheme.shapes.medium)
            .background(LocalAppColors.current.background, MaterialTheme.shapes.medium)
            .clickable(interactionSource = interactionSource, indication = indication, onClick = onDetailsClick)
    ) {
        // The Column has its own clickable, so a tap on the details area calls onDetailsClick
        // through it.
        Column(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onDetailsClick)
        ) {
            GoogleMap(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 4.dp)
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .height(164.dp),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(isMyLocationEnabled = true),
                uiSettings = defaultMapOptions(),
                onMapClick = {
                    // A tap on the map shows the card's press feedback and opens the details
                    scope.launch {
                        simulateCardClick(interactionSource, onDetailsClick)
                    }
                },
                onMapLoaded = remember { { AppLog.info("ClosestStationCard map ready."); isMapReady = true } }
            ) {
                // Reruns whenever either key changes, so the camera moves whether the location
                // arrives before or after loading. With a null location, the camera stays on the
                // station.
                LaunchedEffect(userLocation, isMapReady) {
                    AppLog.debug("userLocation/mapReady changed to %s / %s", userLocation, isMapReady)
                    if (userLocation != null && isMapReady) {
                        // The bounds get 80 dp of padding, converted to pixels.
                        cameraPositionState.moveCameraToBounds(
                            userLocation,
                            arrayOf(station.location),
                            dpToPx(80f, density)
                        )
                    }
                }

                val markerState = rememberMarkerState(position = station.location)

                Marker(
                    state = markerState,
                    icon = remember { BitmapDescriptorFactory.fromBitmap(bitmap) }
                )
            }
            // The details sit below the map with 16 dp padding and also receive the user location.
            ClosestStationDetails(Modifier.fillMaxWidth().padding(16.dp), station, userLocation)
        }
    }
}
