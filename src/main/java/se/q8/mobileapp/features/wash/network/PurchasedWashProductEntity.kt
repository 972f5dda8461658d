/*
 * Describes one purchased wash as read from JSON, tying it to a card and a transaction, with a
 * nested price and an Instant date.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Unknown keys are ignored, and the license plate, single-wash and subscription fields may each
 * come back null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PurchasedWashProductEntity(

    @JsonProperty("id")
    val id: Long,
    @JsonProperty("cardId")
    val cardId: String,
    @JsonProperty("transactionId")
    val transactionId: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("price")
    val price: PriceTagEntity,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("date")
    val date: Instant,
    @JsonProperty("licensePlate")
    val licensePlate: String?,
    @JsonProperty("singleWash")
    val singleWash: SingleWashDetailsEntity?,
    @JsonProperty("subscription")
    val subscription: WashSubscriptionDetailsEntity?,

    )
