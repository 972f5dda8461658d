package app.home

import navigation.NavRoute

/**
 * Navigation route for the home screen.
 */
sealed class HomeRoute : NavRoute() {
    object Home : HomeRoute() {
        override val route: String get() = "home"
    }
}
