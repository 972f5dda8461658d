/*
 * Wraps one token string read from the JSON "token" key, ignoring other keys.
 */
package se.q8.mobileapp.features.mobility.core.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MobilityToken(
    @field:JsonProperty("token")
    val token: String
)
