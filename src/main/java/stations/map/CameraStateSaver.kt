package stations.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import e7.d_2

class CameraStateSaver(
  private val cacheKey: String,
  private val map: d_2,
  private val isMoving: MutableState<Boolean>,
) : DisposableEffectResult {

  /**
   * On dispose, the moving flag and camera position are stored under cacheKey, replacing any
   * earlier entry.
   */
  override fun onDispose() {
    CameraStateCache.states[cacheKey] = CameraStateCache.CameraState(
        isMoving = isMoving.value,
        position = map.c.value as CameraPosition,
    )
  }

}
