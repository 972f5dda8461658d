/*
 * Holds a station's postal address as Jackson reads it from the station JSON.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored, and any address part may be missing or null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StationAddressEntity(
    @field:JsonProperty("country")
    val country: String?,
    @field:JsonProperty("region")
    val region: String?,
    @field:JsonProperty("city")
    val city: String?,
    @field:JsonProperty("postalCode")
    val postalCode: String?,
    @field:JsonProperty("street")
    val street: String?
)
