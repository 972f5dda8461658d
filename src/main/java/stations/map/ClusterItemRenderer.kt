/*
 * Passes the cluster manager's marker taps on to the map screen's focus callback, marked as coming
 * from a marker.
 */
package stations.map

import app.stations.FocusSource
import app.stations.StationFocus
import com.google.maps.android.clustering.ClusterManager
import model.StationItem

/** A tap on a station marker focuses that station. */
internal class ClusterItemRenderer(
    private val onStationClick: (StationFocus) -> Unit,
) : ClusterManager.OnClusterItemClickListener<StationItem> {
    override fun onClusterItemClick(item: StationItem): Boolean {
        onStationClick(StationFocus(item.station, FocusSource.MARKER))
        // Returning true consumes the tap, so the cluster manager's default marker handling does
        // not also run.
        return true
    }
}
