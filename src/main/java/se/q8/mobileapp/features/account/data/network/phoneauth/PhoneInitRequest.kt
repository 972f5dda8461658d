/*
 * Serializes a single phone number as the JSON field phoneNumber and skips unknown fields when
 * read.
 */
package se.q8.mobileapp.features.account.data.network.phoneauth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneInitRequest(
    @field:JsonProperty("phoneNumber") val phoneNumber: String
)
