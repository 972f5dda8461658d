package stations.map

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import e7.d_2
import kotlinx.coroutines.CoroutineScope

internal class InitialCameraMover(
  private val target: LatLng?,
  private val map: d_2,
  private val isMapReady: MutableState<Boolean>,
  private val hasInitialMove: MutableState<Boolean>,
) {

  suspend fun invokeWithArgs(scope: CoroutineScope) {
    // Moves at most once, and only after the map is ready and a target exists.
    if (isMapReady.value && target != null && !hasInitialMove.value) {
      nh.a_2.a.a("Will set initial location to %s", target)
      // Set before moving, so a failed move is not retried on a later run.
      hasInitialMove.value = true

      // Move failures are logged, not thrown.
      try {
        map.d(C2.v_2.p(target, 12f))
      } catch (e: Throwable) {
        nh.a_2.a.e(e, "Failed to move camera to new bounds!")
      }
    }
  }
}
