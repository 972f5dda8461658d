/*
 * Carries the product number, card id and licence plate for starting an EMV wash purchase.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * EmvWashPurchaseCompleteRequest repeats these three fields and adds transactionId.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmvWashPurchaseInitRequest(
    @field:JsonProperty("product")
    val product: Long,

    @field:JsonProperty("cardId")
    val cardId: String,

    @field:JsonProperty("licensePlate")
    val licensePlate: String
)
