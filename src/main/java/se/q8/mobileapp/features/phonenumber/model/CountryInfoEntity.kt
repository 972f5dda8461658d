/*
 * Holds one country's name, ISO code and dialing code read from JSON; key code maps to isoCode,
 * unknown keys are ignored.
 */
package se.q8.mobileapp.features.phonenumber.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CountryInfoEntity(
    @JsonProperty("name")
    val name: String,

    @JsonProperty("code")
    val isoCode: String,

    @JsonProperty("dial_code")
    val dialingCode: String,
)
