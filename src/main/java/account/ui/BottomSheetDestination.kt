/*
 * Declares the six bottom sheet routes as a sealed hierarchy of NavRoute objects, so a when over
 * them can be exhaustive. Each route value is read from ProfileDestination when its object is
 * first used.
 */
package account.ui

import navigation.NavRoute
import profile.ProfileDestination

/**
 * Each object reuses the route string of its ProfileDestination entry, so both names resolve to one
 * route.
 */
sealed class BottomSheetDestination : NavRoute() {
    object NameUpdateSheet : BottomSheetDestination() {
        override val route: String = ProfileDestination.NameUpdateBottomSheet.route
    }

    object PhoneNumberUpdateSheet : BottomSheetDestination() {
        override val route: String = ProfileDestination.PhoneNumberUpdateBottomSheet.route
    }

    /**
     * EmailUpdateErrorHandler stores this object as the screen to return to after
     * re-authentication.
     */
    object EmailUpdateSheet : BottomSheetDestination() {
        override val route: String = ProfileDestination.EmailUpdateBottomSheet.route
    }

    object MarketingConsentSheet : BottomSheetDestination() {
        override val route: String = ProfileDestination.MarketingConsent.route
    }

    object LegalStuffSheet : BottomSheetDestination() {
        override val route: String = ProfileDestination.LegalStuff.route
    }
    object PersonalInfoSheet : BottomSheetDestination() {
        override val route: String = ProfileDestination.PersonalInfo.route
    }
}
