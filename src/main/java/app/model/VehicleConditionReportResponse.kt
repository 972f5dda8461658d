package app.model

import V6.a_2
import V6.c_2

/**
 * This model is not Parcelable and its fields are mutable. rentalId lists both "rental" and
 * "rental_id" as keys.
 */
data class VehicleConditionReportResponse(
    @a_2
    @c_2(value = "rental", alternate = ["rental_id"])
    private var rentalId: Long,

    @a_2
    @c_2("app_reported_date_time")
    private var appReportedDateTime: String?,

    @a_2
    @c_2("description")
    private var description: String?,

    @a_2
    @c_2("lat")
    private var lat: Double?,

    @a_2
    @c_2("lng")
    private var lng: Double?,

    @a_2
    @c_2("occurred_during_rental")
    private var occurredDuringRental: Boolean,

    @a_2
    @c_2("user_reported_date_time")
    private var userReportedDateTime: String?,

    @a_2
    @c_2("user_reported_geolocation")
    private var userReportedGeolocation: String?,

    @a_2
    @c_2("vehicle_conditions")
    var vehicleConditions: List<Any>?,
)
