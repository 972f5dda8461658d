/*
 * Jackson model of a response holding three required strings, an algorithm, a public key and a
 * cryptogram template; unknown JSON keys are ignored.
 */
package se.q8.mobileapp.features.payments.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FleetCardEncryptionResponse(
    @field:JsonProperty("algorithm") val algorithm: String,
    @field:JsonProperty("publicKey") val publicKey: String,
    @field:JsonProperty("cryptogramTemplate") val cryptogramTemplate: String,
)
