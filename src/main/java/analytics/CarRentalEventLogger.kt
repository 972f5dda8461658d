/*
 * Logs car rental screen events to Firebase Analytics, mapping each ScreenEvent subtype to one
 * fixed event name with no parameters.
 */
package analytics

import analytics.AnalyticsEvent
import app.events3.ScreenEvent
import kotlin.reflect.KClass

class CarRentalEventLogger : BaseAnalyticsTracker<ScreenEvent>() {

	override val base: KClass<ScreenEvent> = ScreenEvent::class

	@Suppress("ComplexMethod") // Explanation: analytics event handling
	override fun handle(event: AnalyticsEvent) {
		// handle receives every AnalyticsEvent, so anything that is not a ScreenEvent is ignored
		// before the type-specific when.
		if (event !is ScreenEvent) {
			return
		}
		// The strings are the names reported to Firebase, and some reorder the subtype's words:
		// CarBooked becomes booked_car and DamageReported becomes reported_damage, so renaming a
		// subtype does not change what is reported.
		when (event) {
			is ScreenEvent.CarRentalEntered -> logEvent("car_rental_entered", NoOpBlock)
			is ScreenEvent.DamageReported -> logEvent("reported_damage", NoOpBlock)
			is ScreenEvent.CarUnlocked -> logEvent("car_unlocked", NoOpBlock)
			is ScreenEvent.CarLocked -> logEvent("car_locked", NoOpBlock)
			is ScreenEvent.RentalBookingEnded -> logEvent("rental_booking_ended", NoOpBlock)
			is ScreenEvent.RentalBookingCanceled -> logEvent("rental_booking_canceled", NoOpBlock)
			is ScreenEvent.CarBooked -> logEvent("booked_car", NoOpBlock)
			is ScreenEvent.ActiveRentalEntered -> logEvent("active_rental_entered", NoOpBlock)
			is ScreenEvent.UpcomingRentalEntered -> logEvent("upcoming_rental_entered", NoOpBlock)
			is ScreenEvent.PastRentalEntered -> logEvent("past_rental_entered", NoOpBlock)
			is ScreenEvent.MobilitySignedUp -> logEvent("mobility_signed_up", NoOpBlock)
			is ScreenEvent.MobilityPhoneVerified -> logEvent("mobility_phone_verified", NoOpBlock)
			is ScreenEvent.MobilityDrivingLicenseSubmitted -> logEvent("mobility_driving_license_submitted",
					NoOpBlock)
		}
	}
}
