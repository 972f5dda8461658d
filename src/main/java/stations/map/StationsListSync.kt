/*
 * Loads a snapshot list of station items into the shared cluster manager, then keeps the selected
 * station in step with a focus flow. For each focus event, the old selection and the new one are
 * replaced by copies with isSelected flipped, in the list and in the cluster manager, before
 * reclustering once. If the manager state is still null, the call does nothing and returns.
 */
package stations.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import model.StationItem
import timber.log.Timber
import app.stations.StationFocus
import util.collectEach

internal class StationsListSync(
  private val clusterManagerState: MutableState<StationClusterManager?>,
  private val items: SnapshotStateList<StationItem>,
  private val focusFlow: Flow<StationFocus>,
) {

  suspend fun invokeWithArgs(scope: CoroutineScope) {
    val clusterManager = clusterManagerState.value
    if (clusterManager != null) {
      val stationList = items

      // Reload the cluster items only when the list has changed.
      val listItemCount = stationList.hashCode()
      // zoomLevel holds the hash code of the last list loaded; if a later call sees an equal list
      // with the same hash, the clear and re-add are skipped.
      if (listItemCount != clusterManager.zoomLevel) {
        clusterManager.zoomLevel = listItemCount
        // Each call pairs lock() with unlock() in finally, so unlock() runs even if the call between throws.
        clusterManager.algorithm.apply {
          lock()
          try {
            clearItems()
          } finally {
            unlock()
          }

          lock()
          try {
            addItems(stationList)
          } finally {
            unlock()
          }
        }

        clusterManager.cluster()
      }

      // The list and manager captured above are reused for every focus event for as long as the
      // flow is collected.
      focusFlow.collectEach { smartStation ->
        val focused = stationList.firstOrNull { it.isSelected }
        Timber.d("Focus station %s - no of items is %d", smartStation, stationList.size)

        // A focus on the station that is already selected leaves the list and clusters unchanged.
        if (focused != null && focused.station == smartStation.station) {
          // Already focused on this
          return@collectEach
        }

        // copy() makes a new item, so replaceItem is passed both the old instance to find and the
        // new one to put in its place.
        val previousFocusedIndex = stationList.indexOfFirst { it.isSelected }
        if (previousFocusedIndex > -1) {
          val previous = stationList[previousFocusedIndex]
          val newPrevious = previous.copy(isSelected = false)
          stationList[previousFocusedIndex] = newPrevious

          // Update this item
          clusterManager.replaceItem(previous, newPrevious)
        }

        // If the focused station is not in the list, the old selection is still cleared and
        // nothing ends up selected.
        val currentFocusedIndex = stationList.indexOfFirst { it.station == smartStation.station }
        if (currentFocusedIndex > -1) {
          val current = stationList[currentFocusedIndex]
          val newCurrent = current.copy(isSelected = true)
          stationList[currentFocusedIndex] = newCurrent

          // Update this item
          clusterManager.replaceItem(current, newCurrent)
        }

        clusterManager.cluster()
      }
    }
  }
}
