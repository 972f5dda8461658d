package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request that starts a BankID authentication.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitBankIdRequest(
    @JsonProperty("personalNumber") val personalNumber: String,
)
