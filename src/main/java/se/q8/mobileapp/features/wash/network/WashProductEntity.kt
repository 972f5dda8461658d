/*
 * Jackson model of one wash product from the API; each property reads the JSON key of the same
 * name.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialisation; description and campaign may
 * be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WashProductEntity(
    @field:JsonProperty("id") val id: Long,
    @field:JsonProperty("name") val name: String,
    @field:JsonProperty("price") val price: PriceTagEntity,
    @field:JsonProperty("description") val description: String?,
    @field:JsonProperty("campaign") val campaign: WashCampaignEntity?
)
