package app.stations

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import stations.map.toLatLng

/**
 * The location that the my-location button asked for: it becomes the user's location and the map
 * moves there. Without a fix the failure toast shows.
 */
internal class MyLocationSuccessCallback(
    private val scope: CoroutineScope,
    private val context: Context,
    private val userLocation: MutableState<LatLng?>,
    private val locationFlow: MutableSharedFlow<Location>,
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location == null) {
            ToastOnError(context).invoke(IllegalStateException("No current location"))
            return
        }
        userLocation.value = location.toLatLng()
        scope.launch { LocationEmitter(locationFlow, location).emit() }
    }
}
