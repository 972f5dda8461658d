/*
 * Pairs a currency string with a numeric amount, read from the JSON keys currency and value.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * value is a Double, so the amount keeps any fraction the JSON carries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PriceTagEntity(
    @field:JsonProperty("currency")
    val currency: String,

    @field:JsonProperty("value")
    val value: Double
)
