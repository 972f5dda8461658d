/*
 * Pairs each station with its rounded distance to the user and orders the list. Without a user
 * location it sorts by id alone; otherwise it sorts by distance, and the id text breaks ties.
 */
package app.map.sort

import app.location.distanceBetween
import model.Station
import app.map.model.StationWithDistance
import com.google.android.gms.maps.model.LatLng
import java.util.Comparator
import kotlin.math.roundToLong

fun List<Station>.sortByDistance(
    userLoc: LatLng?
): List<StationWithDistance> {
    // Ties are compared as strings, so ids 10 and 9 at equal distance come out with 10 first.
    return map { station ->
        StationWithDistance(
            station = station,
            distance = userLoc?.let { u ->
                station.location.distanceBetween(u).roundToLong()
            }
        )
    }.sortedWith(
        if (userLoc == null) compareBy<StationWithDistance> { it.station.id }
        else Comparator.comparing(DistanceKeySelector).thenComparing(ClusterIdKeySelector)
    )
}
