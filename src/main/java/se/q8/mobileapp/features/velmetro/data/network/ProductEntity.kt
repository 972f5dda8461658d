/*
 * Describes one product read from JSON by Jackson; only description is nullable, and the unit
 * fields are kept as raw doubles.
 */
package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductEntity(
    @field:JsonProperty("id") val id: String,
    @field:JsonProperty("description") val description: String?,
    @field:JsonProperty("name") val name: String,
    @field:JsonProperty("code") val code: String,
    @field:JsonProperty("unitMeasure") val unitMeasure: String,
    @field:JsonProperty("unitPrice") val unitPrice: Double,
    @field:JsonProperty("unitCount") val unitCount: Double,
)
