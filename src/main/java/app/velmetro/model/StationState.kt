package app.velmetro.model

import model.Station

/**
 * Where the user stands for fuelling from the app: at a station, picked a station, or neither.
 */
sealed class StationState {
    data class AtStation(val station: Station) : StationState()
    data class Selected(val station: Station) : StationState()
    data object NotAtStation : StationState()
    data object Empty : StationState()
}
