package app.home

import navigation.NavRoute

/**
 * Navigation route for the home screen, backed by HomeScreens.Home.route.
 */
sealed class HomeRoute : NavRoute() {
    object Home : HomeRoute() {
        override val route: String get() = HomeScreens.Home.route
    }
}
