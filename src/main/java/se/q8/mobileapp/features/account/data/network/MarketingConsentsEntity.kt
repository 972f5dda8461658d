/*
 * Holds six marketing consent flags, one Boolean per contact channel or sharing option, parsed
 * from JSON.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All six flags are non-null Booleans; extra JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketingConsentsEntity(
    @JsonProperty("email") val email: Boolean,
    @JsonProperty("phone") val phone: Boolean,
    @JsonProperty("physical") val physical: Boolean,
    @JsonProperty("push") val push: Boolean,
    @JsonProperty("partners") val partners: Boolean,
    @JsonProperty("socialMedia") val socialMedia: Boolean,
)
