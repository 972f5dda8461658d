/*
 * Request body carrying a push token and its platform, serialized by Jackson; unknown keys are
 * ignored when reading.
 */
package se.q8.mobileapp.features.push.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PushTokenRequest(
    @field:JsonProperty("platform")
    val platform: String,

    @field:JsonProperty("token")
    val token: String,
)
