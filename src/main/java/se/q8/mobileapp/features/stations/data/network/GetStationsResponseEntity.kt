/*
 * Top-level stations response that carries the station entries and the filter groups in two lists.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both lists default to empty, so a response built without either one has no entries rather than a
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GetStationsResponseEntity(
    @JsonProperty("list")
    val list: List<StationEntity> = emptyList(),
    @JsonProperty("filters")
    val filters: List<FilterEntity> = emptyList()
)
