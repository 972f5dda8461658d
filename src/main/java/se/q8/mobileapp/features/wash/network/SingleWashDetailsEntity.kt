/*
 * Carries the state string of a purchase's single-wash details, and other JSON keys are ignored.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SingleWashDetailsEntity(
    @JsonProperty("state")
    val state: String,

    )
