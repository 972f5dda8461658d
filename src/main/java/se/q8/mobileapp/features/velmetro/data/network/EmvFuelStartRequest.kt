/*
 * Adds a transactionId to the same pump and cardId fields as EmvFuelInitRequest; all three are
 * required non-null JSON strings.
 */
package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmvFuelStartRequest(
    @field:JsonProperty("pump")
    val pump: String,
    @field:JsonProperty("cardId")
    val cardId: String,
    @field:JsonProperty("transactionId")
    val transactionId: String,
)
