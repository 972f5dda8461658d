/*
 * Holds one purchase record mapped by Jackson from JSON, each field bound to the key of the same
 * name, with any other keys skipped.
 */
package se.q8.mobileapp.features.history.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Only stationId is nullable, so it alone may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PurchaseEntity(
    @field:JsonProperty("transactionId")
    val transactionId: String,

    @field:JsonProperty("cardId")
    val cardId: String,

    @field:JsonProperty("currency")
    val currency: String,

    @field:JsonProperty("amount")
    val amount: Double,

    @field:JsonProperty("type")
    val type: String,

    @field:JsonProperty("date")
    val date: Instant,

    @field:JsonProperty("stationId")
    val stationId: Long?,
)
