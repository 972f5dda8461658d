/*
 * Reads the sign-up reply, where customer and authorization each default to null. Its
 * CustomerEntity comes from the network package, not from SignUpBankIdV3Request.
 */
package se.q8.mobileapp.features.account.data.network.bankid.v3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import se.q8.mobileapp.features.account.data.network.CustomerEntity

@JsonIgnoreProperties(ignoreUnknown = true)
data class SignUpBankIdV3Response(
    @JsonProperty("customer")
    val customerEntity: CustomerEntity? = null,
    @JsonProperty("authorization")
    val authorization: Authorization? = null,
)
