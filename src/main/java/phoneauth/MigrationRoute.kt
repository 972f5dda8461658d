package phoneauth

import app.navigation.ScreenRoute

/** The phone log-in and sign-up screens of the account graph. */
sealed class MigrationRoute(name: String) : ScreenRoute(name) {
    data object Start : MigrationRoute("phone-log-in")
    data object Phone : MigrationRoute("phone-sign-up")
}
