/*
 * Supplies a station's id as text, used to break ties after distance sorting.
 */
package app.map.sort

import app.map.model.StationWithDistance

object ClusterIdKeySelector : (StationWithDistance) -> String {
    override fun invoke(it: StationWithDistance): String {
        return it.station.id.toString()
    }
}
