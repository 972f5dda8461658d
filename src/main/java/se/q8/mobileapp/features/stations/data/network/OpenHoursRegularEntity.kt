/*
 * Weekly hours grouped as weekday, Saturday and Sunday. Each is an OpenHoursEntity that may be
 * null, so readers must check every slot.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OpenHoursRegularEntity(
    @JsonProperty("weekday")
    val weekday: OpenHoursEntity?,
    @JsonProperty("saturday")
    val saturday: OpenHoursEntity?,
    @JsonProperty("sunday")
    val sunday: OpenHoursEntity?
)
