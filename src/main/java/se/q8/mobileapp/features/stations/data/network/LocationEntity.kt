/*
 * Geographic coordinate read from JSON that can be turned into a Google Maps LatLng.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.android.gms.maps.model.LatLng

@JsonIgnoreProperties(ignoreUnknown = true)
data class LocationEntity(
    @JsonProperty("latitude")
    val latitude: Double,
    @JsonProperty("longitude")
    val longitude: Double
) {
    fun toLatLng() = LatLng(latitude, longitude)
    /**
     * Only exactly (0.0, 0.0) counts as no location and gives null. For example, (0.0, 18.1) still
     * gives a LatLng because just one value is zero.
     */
    fun toLatLngIgnoringZeroCoordinates() = if (latitude == 0.0 && longitude == 0.0) {
        null
    } else {
        LatLng(latitude, longitude)
    }
}
