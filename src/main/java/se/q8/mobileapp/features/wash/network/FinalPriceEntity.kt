/*
 * Wraps one PriceTagEntity read from the JSON key price, so currency and value sit nested inside
 * it.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FinalPriceEntity(
    @field:JsonProperty("price")
    val price: PriceTagEntity
)
