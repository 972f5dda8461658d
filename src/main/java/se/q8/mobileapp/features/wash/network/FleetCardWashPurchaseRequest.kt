/*
 * Carries the PIN, card id, product number, vehicle number and licence plate, plus an optional
 * licence number and mileage, for a fleet-card wash purchase.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * mileage has no default, so callers must pass it, even as null, while drivingLicenseNumber may be
 * left out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FleetCardWashPurchaseRequest(
    @field:JsonProperty("pin")
    val pin: String,

    @field:JsonProperty("cardId")
    val cardId: String,

    @field:JsonProperty("product")
    val product: Long,

    @field:JsonProperty("vehicleNumber")
    val vehicleNumber: String,

    @field:JsonProperty("licensePlate")
    val licensePlate: String,

    @field:JsonProperty("drivingLicenseNumber")
    val drivingLicenseNumber: String? = null,

    @field:JsonProperty("mileage")
    val mileage: Long?
)
