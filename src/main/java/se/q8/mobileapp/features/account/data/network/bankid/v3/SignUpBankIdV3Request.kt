/*
 * Builds the sign-up body as four nested levels: request, customer, consents and user. Each level
 * is its own data class that ignores unknown fields. The request carries authId, jwt and the
 * customer; the customer's email sits beside a marketing flag and a user object with the terms and
 * privacy flags.
 */
package se.q8.mobileapp.features.account.data.network.bankid.v3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * migrationMobileProfileId is written under the JSON name firebaseAppInstanceId and is null when
 * not passed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SignUpBankIdV3Request(
    @JsonProperty("authId")
    val authId: String,
    @JsonProperty("jwt")
    val jwt: String,
    @JsonProperty("customer")
    val customer: CustomerEntity,
    @JsonProperty("firebaseAppInstanceId")
    val migrationMobileProfileId: String? = null,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class CustomerEntity(
        @JsonProperty("email")
        val email: String,
        @JsonProperty("consents")
        val consents: ConsentsEntity,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ConsentsEntity(
        @JsonProperty("marketing")
        val marketing: Boolean,
        @JsonProperty("user")
        val user: UserEntity,
    )

    /**
     * termsAndConditions maps to the JSON key termsAndCondition, which has no trailing s.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class UserEntity(
        @JsonProperty("termsAndCondition")
        val termsAndConditions: Boolean,
        @JsonProperty("privacyPolicy")
        val privacyPolicy: Boolean,
    )
}
