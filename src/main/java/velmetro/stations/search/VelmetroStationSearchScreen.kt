/*
 * Shows the Velmetro station picker as a top bar above a stations view. The stations view is fed
 * by a search that runs inside a LaunchedEffect and writes into the remembered stationsState.
 * Retrying after an error bumps counterState, which relaunches the search. Both the system back
 * gesture and the top bar's back action reset the shared view model to its entry point. Choosing a
 * station stores it as the selected one before the onboarding action runs.
 */
package velmetro.stations.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.viewmodel.VelmetroViewModel
import app.velmetro.viewmodel.TopBar
import model.Station
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.ui.UiState
import app.stations.StationsScreen
import app.velmetro.model.StationState

@Composable
fun VelmetroStationSearchScreen(
    modifier: Modifier,
    paddingValues: PaddingValues,
    repository: StationSearchRepository,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel
) {
    // The screen works with the injected instances, not the passed ones.
    val searchRepository = koinInject<StationSearchRepository>()
    // Resolved against the ViewModelStoreOwner derived from navBackStackEntry, so every lookup
    // through the same owner gets the same instance.
    val velmetroViewModel = koinViewModel<VelmetroViewModel>(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)
    )

    val counterState = remember {
        mutableStateOf(0)
    }

    val stationsState = remember {
        // Starts as Loading(null), so loading shows before the effect reports onStart.
        mutableStateOf<UiState<List<Station>>>(UiState.Loading(null))
    }

    BackHandler(
        onBack = { velmetroViewModel.resetToEntryPoint(true) }
    )

    // Keyed on the repository and the counter value. A retry turns 0 into 1, which cancels the
    // running search and starts a new one with the same state holders.
    LaunchedEffect(searchRepository, counterState.value) {
        StationSearchEffect(this, searchRepository, stationsState, counterState)
    }

    Column(
        modifier = modifier
    ) {
        // Only the top inset is applied here, as a spacer above the top bar. The bottom inset goes
        // to the stations view as content padding.
        Spacer(
            modifier = Modifier.height(paddingValues.calculateTopPadding())
        )

        TopBar(
            title = stringResource(2131886366),
            onBackClick = { velmetroViewModel.resetToEntryPoint(true) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )

        val bottomPadding = paddingValues.calculateBottomPadding()

        val contentPadding = PaddingValues(bottom = bottomPadding)

        // weight(1f) gives the stations view all the height left below the spacer and the top bar.
        StationsScreen(
            mapId = "velmetro-stations",
            modifier = Modifier.fillMaxWidth().weight(1f),
            paddingValues = contentPadding,
            uiState = stationsState.value,
            // The picked station becomes the selected one, whose pumps the onboarding's action opens.
            onStationClick = { station ->
                velmetroViewModel.updateStationState(UiState.Success(StationState.Selected(station)))
                velmetroViewModel.handleOnboardingActionClick()
            }
        )
    }
}
