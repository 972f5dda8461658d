/*
 * Holds one rental record read from or written as JSON with Gson, where each property's
 * @SerializedName gives its snake_case key and @Expose keeps it in play when Gson only honours
 * exposed fields. Most values stay raw strings, such as times and mileage, alongside pre-formatted
 * "_display" strings. The two methods derive status only from whether a timestamp string is
 * present. They never parse those strings.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.i_2
import java.util.Date

/**
 * Every property but isBusiness has a default, null or 0 for id, so Kotlin callers must always
 * pass isBusiness. Properties typed Any? take whatever shape the JSON holds, so Gson's default
 * handling turns numbers into Double, objects into maps and arrays into lists. Readers must check
 * the runtime type before casting. How validUntil is read depends on the date format set on the
 * Gson instance that parses it.
 */
data class Rental(
    @Expose
    var id: Long = 0,

    @Expose
    @SerializedName("booked_at")
    var bookedAt: String? = null,

    @Expose
    @SerializedName("booked_at_display")
    var bookedAtDisplay: String? = null,

    @Expose
    @SerializedName("cancellation_initiated_at")
    var cancellationInitiatedAt: String? = null,

    @Expose
    @SerializedName("cancellation_reason")
    var cancellationReasonVal: String? = null,

    @Expose
    @SerializedName("cancelled_at")
    var cancelledAt: String? = null,

    @Expose
    @SerializedName("charge_id")
    var chargeId: String? = null,

    @Expose
    @SerializedName("cleanness")
    var cleanness: String? = null,

    @Expose
    @SerializedName("customer")
    var customer: Int? = null,

    @Expose
    @SerializedName("damage_screen_shown")
    var isDamageScreenShown: Boolean? = null,

    @Expose
    @SerializedName("end_datetime_display")
    var endDateTimeDisplay: String? = null,

    @Expose
    @SerializedName("end_datetime")
    var endDatetime: String? = null,

    @Expose
    @SerializedName("event_id")
    var eventId: String? = null,

    @Expose
    @SerializedName("expired_at")
    var expiredAt: String? = null,

    @Expose
    @SerializedName("fuel_liter_end")
    var fuelLiterEnd: Any? = null,

    @Expose
    @SerializedName("fuel_liter_start")
    var fuelLiterStart: Any? = null,

    @Expose
    @SerializedName("fuel_percent_end")
    var fuelPercentEnd: Any? = null,

    @Expose
    @SerializedName("fuel_percent_start")
    var fuelPercentStart: Any? = null,

    @Expose
    @SerializedName("has_rental_data")
    var isHasRentalData: Boolean? = null,

    @Expose
    @SerializedName("idle_time")
    var idleTime: Double? = null,

    @Expose
    @SerializedName("in_progress")
    var isInProgressVal: Boolean? = null,

    @Expose
    @SerializedName("mileage_driven")
    var mileageDriven: String? = null,

    @Expose
    @SerializedName("mileage_end")
    var mileageEnd: String? = null,

    @Expose
    @SerializedName("mileage_start")
    var mileageStart: String? = null,

    @Expose
    @SerializedName("parked_times")
    var parkedTimes: Any? = null,

    @Expose
    @SerializedName("parking_fee")
    var parkingFee: Any? = null,

    @Expose
    @SerializedName("parking_fee_accepted")
    var parkingFeeAccepted: Any? = null,

    @Expose
    @SerializedName("rating")
    var rating: Any? = null,

    @Expose
    @SerializedName("reservation_code")
    var reservationCodeVal: String? = null,

    @Expose
    @SerializedName("row_created_at")
    var rowCreatedAt: String? = null,

    @Expose
    @SerializedName("service_id")
    var serviceId: Long? = null,

    @Expose
    @SerializedName("service_name")
    var serviceName: String? = null,

    @Expose
    @SerializedName("scheduled_rental_request_id")
    var scheduledRentalRequestId: Long? = null,

    @Expose
    @SerializedName("start_datetime")
    var startDatetime: String? = null,

    @Expose
    @SerializedName("total_time_display")
    var totalTimeDisplay: String? = null,

    @Expose
    @SerializedName("total_to_charge_display")
    var totalToChargeDisplay: String? = null,

    @Expose
    @SerializedName("valid_until")
    var validUntil: Date? = null,

    @Expose
    @SerializedName("valid_until_display")
    var validUntilDisplay: String? = null,

    @Expose
    @SerializedName("ble_event_id")
    var bluetoothEventId: String? = null,

    @Expose
    @SerializedName("validity")
    var validity: Int? = null,

    @Expose
    @SerializedName("vehicle")
    var vehicleVal: i_2? = null,

    @Expose
    @SerializedName("ble_key")
    var bleKey: String? = null,

    @Expose
    @SerializedName("scheduled_rental_request")
    var scheduledRental: ScheduledRental? = null,

    @Expose
    @SerializedName("internal_scheduled_rental_request")
    var internalScheduledRental: ScheduledRental? = null,

    @Expose
    @SerializedName("is_business")
    var isBusiness: Boolean,
) {

    // Only cancelledAt decides the result. A rental whose cancellationInitiatedAt is set while
    // cancelledAt is still null returns false. Any non-null value returns true, with no check of
    // its content.
    fun isCancelled(): Boolean = cancelledAt != null
    // This checks only that endDatetime is present. It does not parse the value or compare it to
    // the current time, and it ignores endDateTimeDisplay, so a set display string with a null
    // endDatetime still returns false.
    fun hasEndDatetime(): Boolean = endDatetime != null

}
