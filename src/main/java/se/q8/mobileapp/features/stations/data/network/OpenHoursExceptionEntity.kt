/*
 * Opening and closing times tied to one date, with an optional cause. All values stay as unparsed
 * strings, and only the cause may be null.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OpenHoursExceptionEntity(
    @JsonProperty("open")
    val open: String,
    @JsonProperty("close")
    val close: String,
    @JsonProperty("date")
    val date: String,
    @JsonProperty("cause")
    val cause: String?
)
