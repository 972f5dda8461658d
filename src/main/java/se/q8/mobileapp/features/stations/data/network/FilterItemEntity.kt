/*
 * One selectable option of a filter group, read from JSON as a name and a value, both non-null.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FilterItemEntity(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("value")
    val value: String
)
