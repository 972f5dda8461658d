package app.map.model

import model.Station

/** A station and its distance in whole metres from the user, null while the location is unknown. */
data class StationWithDistance(val station: Station, val distance: Long?)
