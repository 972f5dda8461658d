/*
 * Models the consents JSON object, which holds only the marketing consents; unknown fields are
 * skipped when parsed.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConsentsEntity(
    @JsonProperty("marketing") val marketing: MarketingConsentsEntity,
)
