package account.ui

import navigation.NavRoute

/**
 * Each object reuses the route string of its SettingsRoute entry, so both names resolve to one
 * route.
 */
sealed class BottomSheetDestination : NavRoute() {
    object NameUpdateSheet : BottomSheetDestination() {
        override val route: String = SettingsRoute.NameUpdateBottomSheet.route
    }

    object PhoneNumberUpdateSheet : BottomSheetDestination() {
        override val route: String = SettingsRoute.PhoneNumberUpdateBottomSheet.route
    }

    /**
     * EmailUpdateErrorHandler stores this object as the place to return to after
     * re-authentication.
     */
    object EmailUpdateSheet : BottomSheetDestination() {
        override val route: String = SettingsRoute.EmailUpdateBottomSheet.route
    }

    object MarketingConsentSheet : BottomSheetDestination() {
        override val route: String = SettingsRoute.MarketingConsent.route
    }

    object LegalStuffSheet : BottomSheetDestination() {
        override val route: String = SettingsRoute.LegalStuff.route
    }
    object PersonalInfoSheet : BottomSheetDestination() {
        override val route: String = SettingsRoute.PersonalInfo.route
    }
}
