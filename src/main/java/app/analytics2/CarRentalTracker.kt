/*
 * Maps screen events from the car rental and mobility sign-up flows to fixed analytics event
 * names. Each matched ScreenEvent subtype triggers one logEvent call under the tracker name passed
 * to the constructor. No branch adds parameters, so every record carries only the event name.
 * Events of any other type return at the first check.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.events3.ScreenEvent
import kotlin.reflect.KClass

internal class CarRentalTracker(private val trackingName: String) : AnalyticsTracker<ScreenEvent>() {
    override val base: KClass<ScreenEvent> = ScreenEvent::class
    override val trackerName: String
        get() = trackingName

    /**
     * The else-if chain stops at the first matching subtype. ScreenEvent subtypes not listed below
     * produce no record.
     */
    override fun handle(event: AnalyticsEvent) {
        if (event !is ScreenEvent) return
        val typedEvent = event as ScreenEvent

        // Some emitted names differ from the subtype names. DamageReported logs reported_damage
        // and CarBooked logs booked_car, so searching the analytics data by subtype name will miss
        // them.
        if (typedEvent is ScreenEvent.CarRentalEntered) {
            logEvent(eventName = "car_rental_entered") {
            }
        } else if (typedEvent is ScreenEvent.DamageReported) {
            logEvent(eventName = "reported_damage") {
            }
        } else if (typedEvent is ScreenEvent.CarUnlocked) {
            logEvent(eventName = "car_unlocked") {
            }
        } else if (typedEvent is ScreenEvent.CarLocked) {
            logEvent(eventName = "car_locked") {
            }
        } else if (typedEvent is ScreenEvent.RentalBookingEnded) {
            logEvent(eventName = "rental_booking_ended") {
            }
        } else if (typedEvent is ScreenEvent.RentalBookingCanceled) {
            logEvent(eventName = "rental_booking_canceled") {
            }
        } else if (typedEvent is ScreenEvent.CarBooked) {
            logEvent(eventName = "booked_car") {
            }
        } else if (typedEvent is ScreenEvent.ActiveRentalEntered) {
            logEvent(eventName = "active_rental_entered") {
            }
        } else if (typedEvent is ScreenEvent.UpcomingRentalEntered) {
            logEvent(eventName = "upcoming_rental_entered") {
            }
        } else if (typedEvent is ScreenEvent.PastRentalEntered) {
            logEvent(eventName = "past_rental_entered") {
            }
        } else if (typedEvent is ScreenEvent.MobilitySignedUp) {
            // The last three branches cover the mobility sign-up steps: sign-up, phone
            // verification and licence submission. Each is logged once per event received.
            logEvent(eventName = "mobility_signed_up") {
            }
        } else if (typedEvent is ScreenEvent.MobilityPhoneVerified) {
            logEvent(eventName = "mobility_phone_verified") {
            }
        } else if (typedEvent is ScreenEvent.MobilityDrivingLicenseSubmitted) {
            logEvent(eventName = "mobility_driving_license_submitted") {
            }
        }
    }
}
