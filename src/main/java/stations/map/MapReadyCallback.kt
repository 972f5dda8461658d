/*
 * Sets the shared ready flag to true each time it is invoked and logs that the map is ready.
 */
package stations.map

import androidx.compose.runtime.MutableState
import timber.log.Timber

internal class MapReadyCallback(
  private val readyState: MutableState<Boolean>,
) : () -> Unit {

  override fun invoke() {
    Timber.d("StationsMap map ready.")
    readyState.value = true
  }
}
