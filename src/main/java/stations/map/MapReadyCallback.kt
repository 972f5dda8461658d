package stations.map

import androidx.compose.runtime.MutableState

internal class MapReadyCallback(
  private val readyState: MutableState<Boolean>,
) : () -> Unit {

  override fun invoke() {
    nh.a_2.a.a("StationsMap map ready.")
    // Once true, this callback never sets readyState back to false.
    readyState.value = true
  }
}
