/*
 * Holds a vehicle condition report as Gson reads it from JSON, one property per key, with most
 * text and coordinate keys allowed to be null.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The rental id is filled from either the "rental" or the "rental_id" key. vehicleConditions is
 * the only public property, and its elements are untyped (Any).
 */
data class VehicleConditionReportResponse(
    @Expose
    @SerializedName(value = "rental", alternate = ["rental_id"])
    private var rentalId: Long,

    @Expose
    @SerializedName("app_reported_date_time")
    private var appReportedDateTime: String?,

    @Expose
    @SerializedName("description")
    private var description: String?,

    @Expose
    @SerializedName("lat")
    private var lat: Double?,

    @Expose
    @SerializedName("lng")
    private var lng: Double?,

    @Expose
    @SerializedName("occurred_during_rental")
    private var occurredDuringRental: Boolean,

    @Expose
    @SerializedName("user_reported_date_time")
    private var userReportedDateTime: String?,

    @Expose
    @SerializedName("user_reported_geolocation")
    private var userReportedGeolocation: String?,

    @Expose
    @SerializedName("vehicle_conditions")
    var vehicleConditions: List<Any>?,
)
