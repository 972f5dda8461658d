package app.home

import app.navigation.NavRoute

/**
 * Navigation route for the home screen, backed by HomeScreens.Home.route.
 */
sealed class HomeRoute : NavRoute() {
    object Home : HomeRoute() {
        override fun route(): String = HomeScreens.Home.route
    }
}
