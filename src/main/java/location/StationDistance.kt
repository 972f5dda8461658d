package location

import app.location.distanceBetween
import com.google.android.gms.maps.model.LatLng
import model.Station
import kotlin.math.roundToInt

/**
 * The distance from [userLocation] to the station, as "850 m" or "12.3 km"; the station's city
 * while the location is unknown.
 */
fun toLatLng(station: Station, userLocation: LatLng?): String {
    val metres = userLocation?.distanceBetween(station.location) ?: return station.city
    return if (metres < 1000) "${metres.roundToInt()} m" else String.format("%.1f km", metres / 1000)
}
