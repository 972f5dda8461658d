/*
 * Checks sortByDistance: given a location it orders stations nearest first, each with its distance
 * in metres, and given null it falls back to ascending id.
 */
package app.map.sort

import com.google.android.gms.maps.model.LatLng
import java.time.LocalTime
import model.OpenInterval
import model.Station
import model.StationNetwork
import model.WeekOpeningHours
import org.junit.Assert.assertEquals
import org.junit.Test

class ClusterSorterTest {
    private fun station(id: Long, latitude: Double) = Station(
        id, "Station $id", "", "", LatLng(latitude, 18.0), StationNetwork.Q8, null, emptyList(), emptyList(),
        WeekOpeningHours(OpenInterval(LocalTime.MIN, LocalTime.MAX), null, null), emptyList(),
    )

    @Test
    fun `stations are sorted nearest first, and by id while the location is unknown`() {
        // Measured from 59.33 N at the same longitude, station 2 is 0.02 degrees away, station 3
        // is 0.03 and station 1 is 0.57, hence the order 2, 3, 1; 0.02 degrees of latitude is
        // about 2224 metres.
        val stations = listOf(station(3, 59.30), station(1, 59.90), station(2, 59.35))

        val sorted = stations.sortByDistance(LatLng(59.33, 18.0))
        assertEquals(listOf(2L, 3L, 1L), sorted.map { it.station.id })
        assertEquals(2224L, sorted.first().distance)
        assertEquals(listOf(1L, 2L, 3L), stations.sortByDistance(null).map { it.station.id })
    }
}
