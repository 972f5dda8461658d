/*
 * Serializes a pump and a card id under the JSON keys "pump" and "cardId"; both are required
 * non-null strings.
 */
package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmvFuelInitRequest(
    @field:JsonProperty("pump")
    val pump: String,
    @field:JsonProperty("cardId")
    val cardId: String,
)
