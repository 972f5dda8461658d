/*
 * Jackson model of card details: required number and expiry, with an optional custom name, fleet
 * card block and EMV block.
 */
package se.q8.mobileapp.features.payments.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The lowercase JSON key fleetcard fills the camel-case fleetCard property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentMethodData(
    @field:JsonProperty("cardNumber") val cardNumber: String,
    @field:JsonProperty("expiry") val expiry: String,
    @field:JsonProperty("customName") val customName: String?,
    @field:JsonProperty("fleetcard") val fleetCard: FleetCardEntity?,
    @field:JsonProperty("emv") val emv: EmvEntity?,
)
