/*
 * Jackson request body that carries only a card's new custom name, which must be non-null.
 */
package se.q8.mobileapp.features.payments.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CardUpdateRequest(
    @field:JsonProperty("customName") val customName: String,
)
