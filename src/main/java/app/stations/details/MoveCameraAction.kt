/*
 * Animates the map camera to bounds that hold both the station and the user location. The
 * animation runs in a coroutine launched in the caller's scope, so the function returns at once.
 */
package app.stations.details

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog
import model.Station
import stations.map.animateToBoundsOf

fun MoveCameraAction(station: Station, lng: LatLng?, scope: CoroutineScope, cameraPositionState: CameraPositionState) {
    // A null user location leaves the camera where it is.
    if (lng != null) {
        scope.launch {
            cameraPositionState.animateToBoundsOf(station.location, arrayOf(lng), 72)
            AppLog.debug("Did move to new bounds for station and user location.")
        }
    }
}
