/*
 * Declares the rental and mobility screen analytics events as a sealed subtype of AnalyticsEvent.
 */
package app.events3

import analytics.AnalyticsEvent

sealed class ScreenEvent : AnalyticsEvent(9) {
    /**
     * These are plain classes rather than data objects, so each report builds a fresh fieldless
     * instance without a generated toString or equals.
     */
    class CarRentalEntered : ScreenEvent()
    class DamageReported : ScreenEvent()
    class CarUnlocked : ScreenEvent()
    class CarLocked : ScreenEvent()
    class RentalBookingEnded : ScreenEvent()
    class RentalBookingCanceled : ScreenEvent()
    class CarBooked : ScreenEvent()
    class ActiveRentalEntered : ScreenEvent()
    class UpcomingRentalEntered : ScreenEvent()
    class PastRentalEntered : ScreenEvent()
    class MobilitySignedUp : ScreenEvent()
    class MobilityPhoneVerified : ScreenEvent()
    class MobilityDrivingLicenseSubmitted : ScreenEvent()
}
