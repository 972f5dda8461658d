/*
 * Holds the reply that starts a BankID order: an authId, orderRef, autoStartToken, qrStartToken
 * and qrStartSecret. Unknown JSON fields are ignored, and all five fields are non-null Strings.
 */
package se.q8.mobileapp.features.account.data.network.bankid.v3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InitBankIdV3Response(
    @JsonProperty("authId")
    val authId: String,
    @JsonProperty("orderRef")
    val orderRef: String,
    @JsonProperty("autoStartToken")
    val autoStartToken: String,
    @JsonProperty("qrStartToken")
    val qrStartToken: String,
    @JsonProperty("qrStartSecret")
    val qrStartSecret: String,
) {
}
