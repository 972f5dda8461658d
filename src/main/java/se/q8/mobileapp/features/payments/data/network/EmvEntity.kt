/*
 * Jackson model for a payment method's EMV block, carrying a single required merchant id string.
 */
package se.q8.mobileapp.features.payments.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmvEntity(
    @field:JsonProperty("merchantId") val merchantId: String,
)
