package phoneauth

import navigation.Destination

/**
 * Each object reuses a PhoneSheetRoute route string, so route() returns that sheet's route and
 * never null.
 */
sealed class LoginRoute : Destination() {
    object LogInRoute : LoginRoute() {
        val route: String = PhoneSheetRoute.PhoneCountryCodeSheet.route

        override fun route(): String? = route
    }

    object MigrationRoute : LoginRoute() {
        val route: String = PhoneSheetRoute.PhoneReAuthVerificationCodeSheet.route

        override fun route(): String? = route
    }

    object ReAuthRoute : LoginRoute() {
        val route: String = PhoneSheetRoute.PhoneSignUpEmailFormSheet.route

        override fun route(): String? = route
    }

    object SignUpRoute : LoginRoute() {
        val route: String = PhoneSheetRoute.PhoneVerificationCodeSheet.route

        override fun route(): String? = route
    }
}
