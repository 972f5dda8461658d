package app.stations

import model.Station
import navigation.NavRoute

object StationsDestination {
    /** The details sheet of [station]: StationsMain.Details with its id. */
    class StationDetails(station: Station) : NavRoute() {
        override val route: String = "stations/${station.id}"
    }
}
