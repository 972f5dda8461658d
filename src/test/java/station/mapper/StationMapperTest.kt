/*
 * Checks how StationMapper turns a network StationEntity into a station. It covers which networks
 * keep the station, how service codes become named tag sections, and how opening-hour strings
 * become intervals. Each test builds its entity through entity() and changes only the fields it
 * checks.
 */
package station.mapper

import java.time.LocalTime
import model.OpenInterval
import model.StationNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.q8.mobileapp.features.stations.data.network.FilterEntity
import se.q8.mobileapp.features.stations.data.network.FilterItemEntity
import se.q8.mobileapp.features.stations.data.network.LocationEntity
import se.q8.mobileapp.features.stations.data.network.OpenHoursEntity
import se.q8.mobileapp.features.stations.data.network.OpenHoursRegularEntity
import se.q8.mobileapp.features.stations.data.network.StationEntity
import se.q8.mobileapp.features.stations.data.network.StationOpenHoursEntity

@RunWith(RobolectricTestRunner::class)
class StationMapperTest {
    private val mapper = StationMapper(RuntimeEnvironment.getApplication())

    /**
     * The arguments are positional; only the network, the service lists and the daily hours vary,
     * and unset optional parts stay null. With these defaults, courtyardLocation is expected to be
     * null.
     */
    private fun entity(
        network: String = "Q8",
        wash: List<String>? = null,
        fuel: List<String>? = null,
        attributes: List<String>? = null,
        weekday: OpenHoursEntity? = null,
        saturday: OpenHoursEntity? = null,
        sunday: OpenHoursEntity? = null,
    ) = StationEntity(
        7, "Q8", network, "STATION", "Q8 Test", null, LocationEntity(59.0, 18.0), null, null, wash, null, fuel,
        null, null, attributes, StationOpenHoursEntity(OpenHoursRegularEntity(weekday, saturday, sunday)), LocationEntity(0.0, 0.0),
    )

    @Test
    fun `each known network is mapped and an unknown one drops the station`() {
        // valueOf checks that each string maps to the enum constant with exactly that name.
        listOf("Q8", "F24", "IDS", "OKQ8", "TANKA").forEach {
            assertEquals(StationNetwork.valueOf(it), mapper.toStation(entity(network = it), emptyList())!!.network)
        }
        // An unknown network makes toStation return null rather than throw.
        assertNull(mapper.toStation(entity(network = "SHELL"), emptyList()))
    }

    @Test
    fun `services are grouped in sections, named locally or by the filters, unknown codes left out`() {
        // Only HVO 99 gets its name from a filter, under the key fuel_hvo_99. FUEL_GO_EASY_95 is
        // expected to get 95 without one, and FUEL_UNKNOWN is expected to be dropped.
        val filters = listOf(FilterEntity("FUEL", null, listOf(FilterItemEntity("HVO 99", "fuel_hvo_99"))))
        val station = mapper.toStation(
            entity(
                wash = emptyList(),
                fuel = listOf("FUEL_GO_EASY_95", "FUEL_HVO_99", "FUEL_UNKNOWN"),
                attributes = listOf("FUEL_WITH_APP"),
            ),
            filters,
        )!!

        // The empty wash list adds no section; fuel comes before the station info.
        assertEquals(listOf("Fuels", "Station info"), station.sections.map { it.title })
        assertEquals(listOf("95", "HVO 99"), station.sections[0].tags.map { it.name })
        // Each tag keeps the raw service code as its value, whatever name it shows.
        assertEquals(listOf("FUEL_GO_EASY_95", "FUEL_HVO_99"), station.sections[0].tags.map { it.value })
        assertEquals("FUEL_WITH_APP", station.sections[1].tags.single().value)
        assertNull(station.courtyardLocation)
    }

    @Test
    fun `opening hours are read per day, 24-00 as midnight, and a day with a bad time has none`() {
        // A single-digit 6:5 is expected to read as 06:05, and 18:30Z as 18:30. 24:00 is read as
        // midnight, and 25:00 makes the whole Sunday invalid.
        val hours = mapper.toStation(
            entity(
                weekday = OpenHoursEntity("6:5", "18:30Z"),
                saturday = OpenHoursEntity("00:00", "24:00"),
                sunday = OpenHoursEntity("25:00", "22:00"),
            ),
            emptyList(),
        )!!.openingHours

        assertEquals(OpenInterval(LocalTime.of(6, 5), LocalTime.of(18, 30)), hours.weekdays)
        assertEquals(OpenInterval(LocalTime.MIDNIGHT, LocalTime.MIDNIGHT), hours.saturday)
        // Sunday's valid closing time of 22:00 does not save it; its bad opening time drops the
        // whole day.
        assertNull(hours.sunday)
    }
}
