/*
 * Reports the selected station to onFocusChanged, tagged with the SCROLLER source. With no station
 * selected it only logs.
 */
package app.stations.controls

import androidx.compose.runtime.MutableState
import app.stations.FocusSource
import app.stations.StationFocus
import logging.AppLog
import model.Station

suspend fun StationChangeNotifier(
    selectedStation: MutableState<Station?>,
    onFocusChanged: (StationFocus) -> Unit
) {
    AppLog.log("Snapped station changed to %s", selectedStation)
    val station = selectedStation.value
    if (station != null) {
        onFocusChanged(StationFocus(station, FocusSource.SCROLLER))
    }
}
