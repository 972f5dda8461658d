package stations.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState

class CameraStateSaver(
  private val cacheKey: String,
  private val map: CameraPositionState,
  private val isMoving: MutableState<Boolean>,
) : DisposableEffectResult {

  /**
   * On dispose, the initial-location flag and camera position are stored under cacheKey, replacing any
   * earlier entry.
   */
  override fun dispose() {
    CameraStateCache.states[cacheKey] = CameraStateCache.CameraState(
        initialLocationSet = isMoving.value,
        position = map.position,
    )
  }

}
