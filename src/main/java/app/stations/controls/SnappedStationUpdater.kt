/*
 * Once scrolling has stopped, reads the snapped item, logs its index, station and focus source,
 * and writes that station into selectedStation. The write is skipped while no focus has been
 * recorded yet.
 */
package app.stations.controls

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.stations.StationFocus
import logging.AppLog
import model.Station
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo

@OptIn(ExperimentalSnapperApi::class)
suspend fun SnappedStationUpdater(
    scroller: LazyListState,
    scrollState: SnapperLayoutInfo,
    stations: List<Station>,
    lastFocus: MutableState<StationFocus?>,
    selectedStation: MutableState<Station?>
) {
    // Waiting for the scroll to settle keeps positions passed during a fling from being taken as
    // selections.
    if (!scroller.isScrollInProgress) {
        val item = scrollState.currentItem ?: return
        val indexIn = item.index
        val snappedStation = stations.getOrNull(indexIn)
        AppLog.log(
            "Snapped item at index %d - station %s last focus source is %s",
            indexIn,
            snappedStation,
            lastFocus.value?.source
        )
        if (lastFocus.value == null) {
            return
        }
        // getOrNull gives null for an index past the end, for example index 5 in a list of 3, and
        // the return then leaves selectedStation unchanged.
        selectedStation.value =
            stations.getOrNull(item.index) ?: return
    }
}
