/*
 * Supplies the body of a DisposableEffect: each invoke returns a new CameraStateSaver that holds
 * the same cache key, camera state and moving flag, so the camera is written to CameraStateCache
 * when the effect is disposed.
 */
package stations.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState

internal class CameraStateSaverFactory(
  private val cacheKey: String,
  private val map: CameraPositionState,
  private val movingState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {

  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
      CameraStateSaver(
          cacheKey = cacheKey,
          map = map,
          isMoving = movingState,
      )
}
