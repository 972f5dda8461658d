/*
 * Holds the token pair read from JSON. accessToken must be present, refreshToken may be null, and
 * unknown fields are skipped.
 */
package se.q8.mobileapp.features.account.data.network.bankid.v3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Authorization(
    @JsonProperty("accessToken")
    val accessToken: String,
    @JsonProperty("refreshToken")
    val refreshToken: String?,
)
