package phoneauth

import navigation.NavRoute

/**
 * Each object reuses a PhoneSheetRoute route string, so route() returns that sheet's route and
 * never null.
 */
sealed class LoginRoute : NavRoute() {
    object LogInRoute : LoginRoute() {
        override val route: String = PhoneSheetRoute.PhoneCountryCodeSheet.route

    }

    object MigrationRoute : LoginRoute() {
        override val route: String = PhoneSheetRoute.PhoneReAuthVerificationCodeSheet.route

    }

    object ReAuthRoute : LoginRoute() {
        override val route: String = PhoneSheetRoute.PhoneSignUpEmailFormSheet.route

    }

    object SignUpRoute : LoginRoute() {
        override val route: String = PhoneSheetRoute.PhoneVerificationCodeSheet.route

    }
}
