/*
 * The same weekday, Saturday and Sunday grouping as OpenHoursRegularEntity, limited to a date
 * range and given an optional cause.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The start and end dates are required and kept as raw strings. Nothing here parses them or checks
 * their order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OpenHoursSeasonalEntity(
    @JsonProperty("weekday")
    val weekday: OpenHoursEntity?,
    @JsonProperty("saturday")
    val saturday: OpenHoursEntity?,
    @JsonProperty("sunday")
    val sunday: OpenHoursEntity?,
    @JsonProperty("startDate")
    val startDate: String,
    @JsonProperty("endDate")
    val endDate: String,
    @JsonProperty("cause")
    val cause: String?
)
