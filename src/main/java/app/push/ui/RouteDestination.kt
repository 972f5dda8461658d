package app.push.ui

import navigation.NavRoute
import phonemigrationui.PhoneMigrationDestination as PushRoutes

internal sealed class RouteDestination : NavRoute() {
    object StartDestination : RouteDestination() {
        /**
         * Getter rereads PushRoutes.Start.route, so both names stay in step.
         */
        override val route: String
            get() = PushRoutes.Start.route
    }

    /** The graph names the start of the phone migration by this class: its route and arguments. */
    companion object {
        val route: String get() = StartDestination.route
        val arguments get() = PushRoutes.Start.arguments
    }
}
