/*
 * Maps a JSON reply holding accessToken and isNewUser onto Kotlin values, and ignores any other
 * fields in the reply.
 */
package se.q8.mobileapp.features.account.data.network.phoneauth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneLoginResponse(
    @field:JsonProperty("accessToken") val accessToken: String,
    @field:JsonProperty("isNewUser") val isNewUser: Boolean
)
