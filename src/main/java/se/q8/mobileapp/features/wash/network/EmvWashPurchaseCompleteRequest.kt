/*
 * Carries the product number, card id, licence plate and transaction id for completing an EMV wash
 * purchase.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the same fields as EmvWashPurchaseInitRequest, plus transactionId.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmvWashPurchaseCompleteRequest(
    @field:JsonProperty("product")
    val product: Long,

    @field:JsonProperty("cardId")
    val cardId: String,

    @field:JsonProperty("licensePlate")
    val licensePlate: String,

    @field:JsonProperty("transactionId")
    val transactionId: String
)
