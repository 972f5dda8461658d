/*
 * Pairs a numeric station id with its wash offers, which are parsed as a nested WashOffersEntity.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class StationWashOffersEntity(
    @JsonProperty("stationId")
    val stationId: Long,
    @JsonProperty("offers")
    val offers: WashOffersEntity,
)
