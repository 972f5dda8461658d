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
import org.koin.androidx.compose.koinViewModel

internal class StationsBottomSheet(
    private val state: State<PaddingValues>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry) {
        val viewModel: StationsViewModel = koinViewModel()

        StationFiltersBottomSheet(
            modifier = Modifier.fillMaxSize(),
            padding = state.value,
            stations = viewModel.nearbyStations.value,
            onFilter = remember(viewModel) {
                { stations: List<Station> ->
                    viewModel.stationRepository.updateNearby(
                        coroutineScope = viewModel.viewModelScope,
                        newStations = stations,
                        filter = FilterStationsBlock
                    )
                }
            }
        )
    }
}
