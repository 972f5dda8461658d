/*
 * Describes the JSON sign-up body: email, phone, needsMigration, and a consents object nesting a
 * marketing flag and a ConsentEntity with terms and privacy flags.
 */
package se.q8.mobileapp.features.account.data.network.phoneauth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The property migrationMobileProfileId is sent under the key firebaseAppInstanceId and defaults
 * to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneSignUpRequest(
    @field:JsonProperty("email") val email: String,
    @field:JsonProperty("phone") val phone: String,
    @field:JsonProperty("consents") val consents: ConsentsEntity,
    @field:JsonProperty("needsMigration") val needsMigration: Boolean,
    @field:JsonProperty("firebaseAppInstanceId") val migrationMobileProfileId: String? = null
) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ConsentsEntity(
        @field:JsonProperty("marketing") val marketing: Boolean,
        @field:JsonProperty("user") val user: ConsentEntity
    )

    /**
     * The JSON key termsAndCondition is singular, unlike the Kotlin property termsAndConditions.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ConsentEntity(
        @field:JsonProperty("termsAndCondition") val termsAndConditions: Boolean,
        @field:JsonProperty("privacyPolicy") val privacyPolicy: Boolean
    )
}
