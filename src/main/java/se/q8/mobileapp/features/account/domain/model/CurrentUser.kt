/*
 * Holds a user's profile, auth and refresh tokens and sub-accounts, mapped from JSON keys by
 * Jackson, and derives a display name and a membership flag from them. Because every parameter has
 * a default, Kotlin also emits a no-argument constructor.
 */
package se.q8.mobileapp.features.account.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import app.model3.AccountStatus
import app.model3.SubAccount

/**
 * Unknown JSON keys are ignored instead of failing. isOkMember is false when accounts is null or
 * empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CurrentUser(
    @field:JsonProperty("accountId")
    val accountId: String = "",
    @field:JsonProperty("omniAppId")
    val omniAppId: String = "",
    @field:JsonProperty("firstName")
    val firstName: String = "",
    @field:JsonProperty("lastName")
    val lastName: String = "",
    @field:JsonProperty("email")
    val email: String = "",
    @field:JsonProperty("phone")
    val phone: String? = null,
    @field:JsonProperty("qrCode")
    val qrCode: String? = null,
    @field:JsonProperty("accounts")
    val accounts: List<SubAccount>? = null,
    @field:JsonProperty("authToken")
    val authToken: String = "",
    @field:JsonProperty("refreshToken")
    val refreshToken: String = "",
) {
    /**
     * Joins the two names with one space, so firstName "X" and an empty lastName give "X " with a
     * trailing space.
     */
    val fullName get() = "$firstName $lastName"

    // A member is "OK" when at least one of the accounts is active or applied for.
    val isOkMember: Boolean get() = accounts?.any { it.getStatus() == AccountStatus.ACTIVE || it.getStatus() == AccountStatus.APPLIED } ?: false
}
