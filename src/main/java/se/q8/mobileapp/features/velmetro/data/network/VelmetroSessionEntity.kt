/*
 * Maps one session record from JSON, linking a transaction and timestamp to a station, an optional
 * product and pump, and an amount with its currency.
 */
package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Unknown fields are ignored, and state stays a raw string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VelmetroSessionEntity(
    @field:JsonProperty("transactionId") val transactionId: String,
    @field:JsonProperty("date") val date: Instant,
    @field:JsonProperty("state") val state: String,
    @field:JsonProperty("stationId") val stationId: Long,
    @field:JsonProperty("product") val product: ProductEntity?,
    @field:JsonProperty("currency") val currency: String,
    @field:JsonProperty("amount") val amount: Double,
    @field:JsonProperty("pump") val pump: String?,
)
