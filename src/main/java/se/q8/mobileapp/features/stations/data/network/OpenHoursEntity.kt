/*
 * Opening and closing times for one group of days, kept as raw strings, and either one may be
 * null.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OpenHoursEntity(
    @JsonProperty("open")
    val open: String?,
    @JsonProperty("close")
    val close: String?,
)
