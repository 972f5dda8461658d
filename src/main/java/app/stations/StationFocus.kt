package app.stations

import model.Station

/** Where a focus on a station came from: a marker tap, the card row or the map's viewport. */
enum class FocusSource { MARKER, SCROLLER, VIEWPORT }

/** The station that the map and the card row focus on. */
data class StationFocus(val station: Station, val source: FocusSource)

typealias StationMapFocusLambda = (StationFocus) -> Unit
