package stations

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.ScreenRoute
import navigation.hideNavigationBar

/** The destinations of the stations tab. */
sealed class StationsMain(name: String, arguments: List<NamedNavArgument> = emptyList()) : ScreenRoute(name, arguments) {
    object Main : StationsMain("stations_main")

    /** The details sheet of the station "stationId". */
    object Details : StationsMain("stations/{stationId}", listOf(navArgument("stationId") { type = NavType.LongType }, hideNavigationBar))

    /** The details sheet of the station chosen on the home screen. */
    object ClosestStationDetails : StationsMain("stations_closest", listOf(hideNavigationBar))

    object Filters : StationsMain("stations_filters", listOf(hideNavigationBar))
}
