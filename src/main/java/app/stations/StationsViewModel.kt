/*
 * Holds the Compose states of the stations screens and keeps them fed by the repository. At
 * construction it starts the stations load and one collection per repository flow, all in
 * viewModelScope, so they stop when the view model is cleared. Filter changes go out through
 * ApplyFiltersUseCase and return through the repository flows, not by writing state here.
 */
package app.stations

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import app.events3.FindStationEvent
import app.stations.controls.StationsUpdateHandler
import app.ui.UiState
import domain.StationsRepository
import filtering.resetAll
import kotlinx.coroutines.launch
import model.Filter
import model.Station
import util.toggle

/**
 * The stations map, list, search and filters: the states they show, kept in step with the
 * repository.
 */
class StationsViewModel(
    repository: StationsRepository,
    val stationsUseCase: GetStationsUseCase,
    val stationRepository: ApplyFiltersUseCase,
    val locationTracker: AddRecentStationUseCase,
    private val eventSink: EventSink,
) : ViewModel(), StationsUpdateHandler {
    /** All stations as loaded, with a retry after a failed load. */
    val focusedStation = mutableStateOf<UiState<List<Station>>>(UiState.Idle())

    /** The filter groups with their selection. */
    val nearbyStations = mutableStateOf<List<Filter>>(emptyList())

    /** The stations that pass the selected filters. */
    val selectedStationState = mutableStateOf<UiState<List<Station>>>(UiState.Loading())

    /** The recent stations, newest first. */
    val favoriteStations = mutableStateOf<List<Station>>(emptyList())

    val searchResults = mutableStateOf<List<Station>>(emptyList())

    val query = mutableStateOf("")

    /**
     * Each flow is wrapped in RepositoryFlowUseCase and collected in viewModelScope by its own
     * handler; search results alone are written directly into searchResults.
     */
    init {
        stationsUseCase.launchWith(viewModelScope, ConfigureStationsState(this))
        RepositoryFlowUseCase { repository.getAppliedFilters() }.launchIn(viewModelScope, LaunchAppliedFilters(this))
        RepositoryFlowUseCase { repository.getFilteredStations() }.launchIn(viewModelScope, LaunchFilteredStations(this))
        RepositoryFlowUseCase { repository.getSearchText() }.launchIn(viewModelScope, LaunchSearchQuery(this))
        RepositoryFlowUseCase { repository.getRecentStations() }.launchIn(viewModelScope) { onNext = SetStationsList(this@StationsViewModel) }
        RepositoryFlowUseCase { repository.getSearchResults() }.launchIn(viewModelScope) { onNext = { searchResults.value = it } }
    }

    override suspend fun toggleFilter(id: String, applied: List<Filter>) {
        // Only groups that contain an item with this value are passed to toggle, and only with
        // that group's first match; the others stay as they are. For groups Fuel{diesel, petrol}
        // and Services{wash}, the id wash changes Services only, and an unknown id applies the
        // list unchanged.
        val toggled = applied.map { group -> group.items.firstOrNull { it.value == id }?.let(group::toggle) ?: group }
        // The toggled list is sent to the repository, and the updated selection reaches
        // nearbyStations through the applied-filters flow.
        stationRepository.executeWithCallbacks(toggled, FilterStationsBlock)
    }

    /**
     * The chip tap is reported before the toggle starts.
     */
    override fun onFilterClick(id: String) {
        eventSink.dispatch(FindStationEvent.FindStationMapQuickFilterUsed(id))
        // toggleFilter suspends, so it runs in a coroutine in viewModelScope on the current filter
        // groups.
        viewModelScope.launch { toggleFilter(id, nearbyStations.value) }
    }

    override suspend fun clearFilters(applied: List<Filter>) {
        // resetAll builds the unselected version of the groups, which is then applied like a
        // toggle.
        stationRepository.executeWithCallbacks(applied.resetAll(), FilterStationsBlock)
    }
}
