/*
 * Holds a campaign's type, a discount read as a double and a nested price tag, and unknown JSON
 * keys are ignored.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class WashCampaignEntity(
    @JsonProperty("type")
    val type: String,
    @JsonProperty("discount")
    val discount: Double,
    @JsonProperty("price")
    val price: PriceTagEntity,
)
