/*
 * Bundles PIN, card id, pump and vehicle number with an optional licence number and mileage as a
 * JSON body.
 */
package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only drivingLicenseNumber has a default; mileage is nullable but must still be passed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FleetCardFuelStartRequest(
    @field:JsonProperty("pin")
    val pin: String,
    @field:JsonProperty("cardId")
    val cardId: String,
    @field:JsonProperty("pump")
    val pump: String,
    @field:JsonProperty("vehicleNumber")
    val vehicleNumber: String,
    @field:JsonProperty("drivingLicenseNumber")
    val drivingLicenseNumber: String? = null,
    @field:JsonProperty("mileage")
    val mileage: Long?,
)
