package stations.map

import com.google.maps.android.compose.CameraPositionState

internal class MapStateFactory(
  private val cameraState: CameraStateCache.CameraState,
) : () -> CameraPositionState {

  /**
   * Each call builds a new CameraPositionState seeded with cameraState.position.
   */
  override fun invoke(): CameraPositionState {
    return CameraPositionState()
        .apply { position = cameraState.position }
  }
}
