/*
 * Turns the grant map from a multiple-permission request into a single LocationPermission level.
 * Fine location takes precedence over coarse. The result is passed to the controller, stored in
 * the shared state, and followed by the denial callback when nothing was granted. The class
 * implements the function type, so an instance can be passed directly as the result callback.
 */
package location.permission

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import location.LocationPermission
import app.maps.MapController

/** Maps the permission request result to a [LocationPermission] and stores it. */
class PermissionResultHandler(
    private val repository: MapController,
    private val resultState: MutableState<LocationPermission?>,
    private val onDenied: State<() -> Unit>
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        // Missing keys count as not granted. For example, {FINE=false, COARSE=true} gives
        // APPROXIMATE, and an empty map gives DENIED.
        val granted = when {
            result[ACCESS_FINE_LOCATION] == true ->
                LocationPermission.PRECISE

            result[ACCESS_COARSE_LOCATION] == true ->
                LocationPermission.APPROXIMATE

            else ->
                LocationPermission.DENIED
        }
        repository.setClickListener(granted)
        resultState.value = granted
        // onDenied is read through State when the result arrives, so the latest callback is used,
        // not the one captured at construction.
        if (granted == LocationPermission.DENIED) onDenied.value()
    }
}
