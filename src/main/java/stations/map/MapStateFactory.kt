package stations.map

import e7.d_2

internal class MapStateFactory(
  private val cameraState: CameraStateCache.CameraState,
) : () -> d_2 {

  /**
   * Each call builds a new d_2 seeded with cameraState.position.
   */
  override fun invoke(): d_2 {
    return d_2
        .a_2
        .a()
        .apply { f(cameraState.position) }
  }
}
