/*
 * Has the same shape as Authorization: a required accessToken and a nullable refreshToken. Unknown
 * JSON fields are ignored.
 */
package se.q8.mobileapp.features.account.data.network.bankid.v3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RefreshTokenResponse(
    @JsonProperty("accessToken")
    val accessToken: String,
    @JsonProperty("refreshToken")
    val refreshToken: String?,
)
