/*
 * Holds one shared concurrent map from string keys to camera states; a new state has no initial
 * location set and a camera at 0,0 with zero zoom, tilt and bearing.
 */
package stations.map

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.ConcurrentHashMap

object CameraStateCache {
    @JvmField
    val states: ConcurrentHashMap<String, CameraState> = ConcurrentHashMap<String, CameraState>()

    data class CameraState(
        val initialLocationSet: Boolean = false,
        val position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0.0f, 0.0f, 0.0f)
    )
}
