/*
 * Jackson model of one payment method, wrapping its card details in the nested PaymentMethodData.
 */
package se.q8.mobileapp.features.payments.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only id, type and provider are required strings; transactionId, providerId and data may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentMethodEntity(
    @field:JsonProperty("id") val id: String,
    @field:JsonProperty("transactionId") val transactionId: String?,
    @field:JsonProperty("type") val type: String,
    @field:JsonProperty("provider") val provider: String,
    @field:JsonProperty("providerId") val providerId: String?,
    @field:JsonProperty("data") val data: PaymentMethodData?,
)
