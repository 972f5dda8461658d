package app.map.sort

import app.map.model.StationWithDistance

// Stations without a known distance are sorted last
object DistanceKeySelector :
    (StationWithDistance) -> Long {
    /**
     * Stations with a null distance fall to ClusterIdKeySelector for their relative order.
     */
    override fun invoke(it: StationWithDistance): Long {
        return it.distance ?: Long.MAX_VALUE
    }
}
