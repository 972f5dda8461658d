/*
 * Cluster manager for station items that keeps a public zoom level field and can swap one item for
 * another in the clustering algorithm.
 */
package stations.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import model.StationItem

class StationClusterManager(
    context: Context,
    map: GoogleMap
) : ClusterManager<StationItem>(context, map) {
    @JvmField
    var zoomLevel: Int = 0
    fun replaceItem(
        oldItem: StationItem,
        newItem: StationItem
    ) {
        // Removal and addition each hold the algorithm's lock only for their own call; nothing
        // here reclusters the map.
        algorithm.lock()
        try {
            algorithm.removeItem(oldItem)
        } finally {
            algorithm.unlock()
        }
        algorithm.lock()
        try {
            algorithm.addItem(newItem)
        } finally {
            algorithm.unlock()
        }
    }
}
