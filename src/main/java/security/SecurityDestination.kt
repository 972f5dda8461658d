package security

import navigation.NavRoute
import phoneauth.LoginRoute

sealed class SecurityDestination : NavRoute() {
    /** Confirms a recent log-in with a code sent to the user's phone. */
    data object Reauthenticate : SecurityDestination() {
        override val route: String get() = LoginRoute.MigrationRoute.route
    }
}
