package stations.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import e7.d_2

internal class CameraStateSaverFactory(
  private val cacheKey: String,
  private val map: d_2,
  private val movingState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {

  /**
   * Ignores scope; each call returns a new saver that writes to the cache on dispose.
   */
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
      CameraStateSaver(
          cacheKey = cacheKey,
          map = map,
          isMoving = movingState,
      )
}
