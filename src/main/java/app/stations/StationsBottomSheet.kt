/*
 * Shows the station filter sheet, fed by the Koin-provided StationsViewModel. Its applied filters
 * come from the view model's nearbyStations, and choosing filters sends the list to the station
 * repository, launched in the view model's scope with FilterStationsBlock.
 */
package app.stations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.filters.ui.StationFiltersBottomSheet
import model.Filter
import org.koin.androidx.compose.koinViewModel

internal class StationsBottomSheet(
    private val state: State<PaddingValues>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry) {
        val viewModel: StationsViewModel = koinViewModel()

        StationFiltersBottomSheet(
            modifier = Modifier.fillMaxSize(),
            contentPadding = state.value,
            appliedFilters = viewModel.nearbyStations.value,
            filterStations = remember(viewModel) {
                { stations: List<Filter> ->
                    viewModel.stationRepository.launchIn(
                        viewModel.viewModelScope,
                        stations,
                        FilterStationsBlock
                    )
                }
            }
        )
    }
}
