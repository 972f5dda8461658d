/*
 * Sends a phone number and verification code as JSON; existingUserId defaults to null, so callers
 * may leave it out.
 */
package se.q8.mobileapp.features.account.data.network.phoneauth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneLoginRequest(
    @field:JsonProperty("phoneNumber") val phoneNumber: String,
    @field:JsonProperty("verificationCode") val verificationCode: String,
    @field:JsonProperty("existingUserId") val existingUserId: String? = null
)
