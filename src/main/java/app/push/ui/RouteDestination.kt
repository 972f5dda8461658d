package app.push.ui

import navigation.NavRoute

internal sealed class RouteDestination : NavRoute() {
    object StartDestination : RouteDestination() {
        /**
         * Getter rereads PushRoutes.Start.route, so both names stay in step.
         */
        override val route: String
            get() = PushRoutes.Start.route
    }
}
