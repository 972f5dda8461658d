package app.navigation

import navigation.NavRoute
import phoneauth.LoginRoute
import routes.FeatureGraph
import routes.TabGraph

/** Where a new account goes on: [Default] the onboarding, [Other] the phone re-authentication. */
sealed class PermissionSpec : NavRoute() {
    object Default : PermissionSpec() {
        override val route: String = FeatureGraph.Intro.route
    }

    object Other : PermissionSpec() {
        override val route: String get() = LoginRoute.MigrationRoute.route
    }
}

/** Back to the account tab. */
object FallbackRoute : NavRoute() {
    override val route: String = TabGraph.Account.route
}
