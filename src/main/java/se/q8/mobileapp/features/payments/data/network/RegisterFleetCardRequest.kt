/*
 * Jackson request body for registering a fleet card by its number and PIN.
 */
package se.q8.mobileapp.features.payments.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are required non-null strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RegisterFleetCardRequest(
    @field:JsonProperty("cardNumber") val cardNumber: String,
    @field:JsonProperty("pin") val pin: String,
)
