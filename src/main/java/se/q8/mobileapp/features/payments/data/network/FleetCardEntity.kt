/*
 * Jackson model of a fleet card's three requirement flags: mileage, vehicle number and driving
 * license number.
 */
package se.q8.mobileapp.features.payments.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each flag is a nullable Boolean, so null stays distinct from false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FleetCardEntity(
    @field:JsonProperty("mileageRequired") val mileageRequired: Boolean?,
    @field:JsonProperty("vehicleNumberRequired") val vehicleNumberRequired: Boolean?,
    @field:JsonProperty("drivingLicenseNumberRequired") val drivingLicenseNumberRequired: Boolean?,
)
