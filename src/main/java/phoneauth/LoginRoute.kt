package phoneauth

import navigation.NavRoute

/**
 * Each object reuses a PhoneSheetRoute route string, so its route is that sheet's route.
 */
sealed class LoginRoute : NavRoute() {
    object LogInRoute : LoginRoute() {
        override val route: String = PhoneSheetRoute.PhoneCountryCodeSheet.route.name
    }

    object MigrationRoute : LoginRoute() {
        override val route: String = PhoneSheetRoute.PhoneReAuthVerificationCodeSheet.route.name
    }

    object ReAuthRoute : LoginRoute() {
        override val route: String = PhoneSheetRoute.PhoneSignUpEmailFormSheet.route.name
    }

    object SignUpRoute : LoginRoute() {
        override val route: String = PhoneSheetRoute.PhoneVerificationCodeSheet.route.name
    }
}
