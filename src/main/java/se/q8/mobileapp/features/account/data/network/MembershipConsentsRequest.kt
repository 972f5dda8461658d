/*
 * Request body carrying optional terms-and-conditions and privacy-policy consents.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields default to null, so a caller can set just one consent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MembershipConsentsRequest(
    @JsonProperty("termsAndConditionConsent") val termsAndConditionConsent: Boolean? = null,
    @JsonProperty("privacyPolicyConsent") val privacyPolicyConsent: Boolean? = null,
)
