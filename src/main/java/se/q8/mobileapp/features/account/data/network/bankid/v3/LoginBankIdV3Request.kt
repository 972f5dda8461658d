/*
 * Sends back the authId and orderRef, the same two fields that InitBankIdV3Response carries. Both
 * are non-null, and unknown fields are ignored.
 */
package se.q8.mobileapp.features.account.data.network.bankid.v3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LoginBankIdV3Request(
    @JsonProperty("authId")
    val authId: String,
    @JsonProperty("orderRef")
    val orderRef: String,
)
