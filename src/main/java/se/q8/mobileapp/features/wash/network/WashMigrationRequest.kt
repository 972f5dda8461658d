/*
 * Pairs a required license plate with a nullable card id, each bound to its same-named JSON key.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class WashMigrationRequest(

    @JsonProperty("licensePlate")
    val licensePlate: String,
    @JsonProperty("cardId")
    val cardId: String?,
)
