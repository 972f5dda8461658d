/*
 * Wraps a station's opening hours, reading only the regularHours object.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Any other keys in this object are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StationOpenHoursEntity(
    @field:JsonProperty("regularHours")
    val regularHours: OpenHoursRegularEntity
)
