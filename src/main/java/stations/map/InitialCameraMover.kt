/*
 * Moves the camera to an optional target at zoom 12 once the map is ready, at most once per
 * hasInitialMove flag. The flag is a shared MutableState, so later calls become no-ops once it is
 * set.
 */
package stations.map

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class InitialCameraMover(
  private val target: LatLng?,
  private val map: CameraPositionState,
  private val isMapReady: MutableState<Boolean>,
  private val hasInitialMove: MutableState<Boolean>,
) {

  suspend fun invokeWithArgs(scope: CoroutineScope) {
    if (isMapReady.value && target != null && !hasInitialMove.value) {
      Timber.d("Will set initial location to %s", target)
      // The flag is set before the move, so a move that throws is logged but not retried on later
      // calls.
      hasInitialMove.value = true

      try {
        map.move(CameraUpdateFactory.newLatLngZoom(target, 12f))
      } catch (e: Throwable) {
        Timber.e(e, "Failed to move camera to new bounds!")
      }
    }
  }
}
