/*
 * Callback that stores each received station list in favoriteStations, replacing the previous
 * value.
 */
package app.stations

import model.Station

internal class SetStationsList(
    private val viewModel: StationsViewModel
): (List<Station>) -> Unit {
    override fun invoke(value: List<Station>) {
        viewModel.favoriteStations.value = value
    }

}
