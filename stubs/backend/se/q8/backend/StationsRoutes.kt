// Part of the backend replacement (see Backend.kt): the stations endpoints, answered from the
// tables "stations" and "station_filters".
package se.q8.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import kotlin.math.cos
import kotlin.math.pow

/**
 * Routes read the shared state tables on each call; stations/closest takes the row with the least
 * squaredDistanceTo and answers 404 when there is none.
 */
val stationsRoutes = routes {
    get("stations") { call ->
        ok(mapOf("list" to call.state.table("stations"), "filters" to call.state.table("station_filters")))
    }
    get("stations/closest") { call ->
        val latitude = call.query("latitude")?.toDoubleOrNull() ?: return@get error(400, "latitude missing")
        val longitude = call.query("longitude")?.toDoubleOrNull() ?: return@get error(400, "longitude missing")
        call.state.table("stations").minByOrNull { it.squaredDistanceTo(latitude, longitude) }
            ?.let { ok(it) } ?: error(404, "No stations")
    }
    get("stations/{id}") { call ->
        call.state.find("stations", call.param("id"))?.let { ok(it) } ?: error(404, "No station ${call.param("id")}")
    }
}

/** Equirectangular distance, enough to order stations by nearness. */
private fun ObjectNode.squaredDistanceTo(latitude: Double, longitude: Double): Double {
    val location = path("location")
    val dLat = location.path("latitude").asDouble() - latitude
    val dLon = (location.path("longitude").asDouble() - longitude) * cos(Math.toRadians(latitude))
    return dLat.pow(2) + dLon.pow(2)
}
