package app.vehicle

import com.google.firebase.database.DataSnapshot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The car-sharing feed's list of a service's vehicle ids, as the id-list listener gets it. */
@RunWith(RobolectricTestRunner::class)
class VehicleIdListParserTest {

    @Test
    fun `vehicle ids are read as Long ids, and a missing list as an empty one`() {
        var ids: List<Long>? = null
        VehicleIdListParser(DataSnapshot("vehicles", listOf(12L, 3000000000L))) { ids = it.vehicleIds }
        assertEquals(listOf(12L, 3000000000L), ids)

        VehicleIdListParser(DataSnapshot("vehicles", null)) { ids = it.vehicleIds }
        assertEquals(emptyList<Long>(), ids)
    }
}
