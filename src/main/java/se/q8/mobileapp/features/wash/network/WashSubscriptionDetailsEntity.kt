/*
 * Jackson model of a wash subscription's details, with state kept as a raw String and expiryDate
 * read as an Instant.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Extra keys are ignored; maxUseCount is nullable, unlike usedCount, and reading Instant needs
 * Jackson's Java time support.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WashSubscriptionDetailsEntity(
    @field:JsonProperty("id") val id: String,
    @field:JsonProperty("state") val state: String,
    @field:JsonProperty("usedCount") val usedCount: Int,
    @field:JsonProperty("maxUseCount") val maxUseCount: Int?,
    @field:JsonProperty("expiryDate") val expiryDate: Instant,
    @field:JsonProperty("isCancelled") val isCancelled: Boolean
)
