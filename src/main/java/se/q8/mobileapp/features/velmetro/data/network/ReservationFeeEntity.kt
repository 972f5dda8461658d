/*
 * Wraps a reservation price as a nested PriceTagEntity object, read from JSON by Jackson.
 */
package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReservationFeeEntity(
    @field:JsonProperty("reservationPrice") val reservationPrice: PriceTagEntity,
)
