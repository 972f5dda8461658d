/*
 * Maps a product's JSON object onto typed fields through same-named keys, skipping unknown keys,
 * with unit price and unit count read as doubles.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductEntity(

    @JsonProperty("id")
    val id: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("code")
    val code: String,
    @JsonProperty("unitMeasure")
    val unitMeasure: String,
    @JsonProperty("unitPrice")
    val unitPrice: Double,
    @JsonProperty("unitCount")
    val unitCount: Double,
)
