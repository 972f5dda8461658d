/*
 * Brings the scroller back to the last focused station by jumping, without animation, to that
 * station's position when the snapped item sits at a different index. Nothing happens when there
 * is no focus, when the station is not in the list or when no item is snapped.
 */
package app.stations.controls

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.stations.StationFocus
import model.Station
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo

@OptIn(ExperimentalSnapperApi::class)
suspend fun ScrollToFocusedStation(
    lastFocus: MutableState<StationFocus?>,
    stations: List<Station>,
    scrollState: SnapperLayoutInfo,
    scroller: LazyListState
) {
    val focus = lastFocus.value
    val previous = focus?.station
    if (previous != null) {
        val indexOf = stations.indexOf(previous)
        // indexOf gives -1 when the focused station is missing from the current list.
        if (indexOf != -1) {
            val item = scrollState.currentItem
            if (item != null) {
                val indexIn = item.index
                // Checking the index first avoids a scroll when the focused station is already
                // snapped.
                if (indexIn != indexOf) {
                    scroller.scrollToItem(indexOf)
                }
            }
        }
    }
}
