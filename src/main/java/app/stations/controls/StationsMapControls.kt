/*
 * Draws the control layer over the stations map, with a search bar and three modes, MAP, LIST and
 * SEARCH, held in ControlsModeState. SearchBar keeps its own field text and passes each edit up.
 * StationsMapControls stores that text, waits until it has been still for a second, and then hands
 * it to onQuery. Leaving SEARCH clears focus and resets the query right away. The back key pops
 * state.backStack and makes the popped entry the current mode, and each mode shows its own part of
 * the column: quick filters, the search screen, map buttons with a station scroller, or the
 * station list.
 */
package app.stations.controls

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import app.R
import app.ui.UiState
import app.stations.StationFocus
import app.filters.ui.CommonFilter
import app.filters.ui.GroupsContent
import app.map.ui.StationSearchScreen
import app.events.EventSink
import app.events3.FindStationEvent
import app.ui.components.RoundIconButton
import modifiers.dropShadow
import theme.LocalAppColors
import theme.LocalAppTypography
import model.Filter
import model.Station

/**
 * Background is surface only in SEARCH and transparent otherwise, so the map shows through. The
 * field is outlined in LIST and uses surface in MAP and SEARCH.
 */
@Composable
fun SearchBar(
    mode: SearchMode,
    modifier: Modifier,
    state: ControlsModeState,
    onFilterClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    padding: PaddingValues = PaddingValues(0.dp),
) {
    // The field keeps its own saveable text, which the parent only receives and never sets. It is
    // emptied only when the field loses focus, for example when the parent clears focus after
    // leaving SEARCH.
    var query by rememberSaveable { mutableStateOf("") }
    val background = if (mode == SearchMode.SEARCH) LocalAppColors.current.surface else Color.Transparent
    val color = when (mode) {
        SearchMode.LIST -> LocalAppColors.current.outline
        else -> LocalAppColors.current.surface
    }
    Box(modifier.background(background)) {
        Row(
            Modifier.fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = padding.calculateTopPadding() + 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            SearchField(
                value = query,
                modifier = Modifier.dropShadow().height(48.dp).weight(1f)
                    .onFocusChanged {
                        // focusing the field switches to search, leaving it clears the text
                        if (it.isFocused) state.navigateTo(SearchMode.SEARCH) else query = ""
                    },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                color = color,
                onValueChange = { query = it; onQueryChange(it) },
            )
            // The trailing control swaps with the mode: a cancel pill in SEARCH, and the filter
            // button in MAP and LIST.
            AnimatedContent(targetState = mode) { targetMode ->
                if (targetMode == SearchMode.SEARCH) {
                    val colors = LocalAppColors.current
                    // Border and background use the same CircleShape, and clip comes before
                    // clickable, so the touch ripple stays inside the pill.
                    Box(
                        Modifier.height(48.dp).dropShadow()
                            .border(1.5.dp, colors.outline, CircleShape)
                            .background(colors.surface, CircleShape)
                            .clip(CircleShape)
                            .clickable { state.navigateTo(SearchMode.MAP) }
                    ) {
                        Text(
                            stringResource(R.string.cancel),
                            modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.Center),
                            style = LocalAppTypography.current.labelLarge
                        )
                    }
                } else {
                    RoundIconButton(
                        painterResource(R.drawable.ic_filters),
                        onFilterClick,
                        Modifier.dropShadow(),
                        48.dp,
                        16.dp
                    )
                }
            }
        }
    }
}

/**
 * The typed text goes to query, then to debouncedQuery after a second without change, then out
 * through onQuery. Mode changes drive which child is visible.
 */
@Composable
fun StationsMapControls(
    loading: UiState<List<Station>>,
    stations: UiState<List<Station>>,
    stationsInView: List<Station>,
    stationFocus: Flow<StationFocus>,
    myLocationEnabled: Boolean,
    userLocation: LatLng?,
    requestFocus: (StationFocus) -> Unit,
    myLocationClick: () -> Unit,
    onStationDetailsClick: (Station) -> Unit,
    onFilterClick: () -> Unit,
    onQuery: (String) -> Unit,
    appliedFilters: List<Filter>,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    scope: CoroutineScope = rememberCoroutineScope(),
    state: ControlsModeState = rememberSaveable(saver = ControlsModeState.Saver) {
        // The mode state is saved through its Saver, so the mode survives recreation, and the
        // layer starts in MAP.
        ControlsModeState(SearchMode.MAP)
    },
    handler: StationsUpdateHandler = koinInject(),
    searchBarVisible: Boolean = true,
    filtersVisible: Boolean = true,
) {
    var query by rememberSaveable { mutableStateOf("") }
    var debouncedQuery by rememberSaveable { mutableStateOf("") }
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    // These use plain remember, so the last focus and the highlighted station are lost on
    // recreation, unlike the mode and query.
    val lastFocus = remember { mutableStateOf<StationFocus?>(null) }
    val highlightedStation = remember { mutableStateOf<Station?>(null) }

    // Each change of query restarts this effect and cancels the pending delay, so only text left
    // unchanged for 1000 ms is copied. Typing "a" at 0 ms and "ab" at 400 ms gives "ab" at 1400
    // ms, and "a" is never copied.
    LaunchedEffect(query) {
        delay(1000)
        debouncedQuery = query
    }
    // On entering MAP or LIST this forces focus off the field and calls onQuery("") at once,
    // skipping the debounce. It also runs on first composition in MAP.
    LaunchedEffect(state.mode) {
        if (state.mode != SearchMode.SEARCH) {
            focusManager.clearFocus(true)
            query = ""
            debouncedQuery = ""
            onQuery("")
        }
    }
    // This also runs on first composition, so onQuery receives the starting empty text. After a
    // reset it fires again only if debouncedQuery actually changed.
    LaunchedEffect(debouncedQuery) { onQuery(debouncedQuery) }

    // Back is handled here only while the stack holds entries; with an empty stack the press goes
    // to whatever handles it next.
    BackHandler(enabled = state.backStack.isNotEmpty()) {
        state.backStack.removeLastOrNull()?.let { state.mode = it }
    }

    // outside the map mode this layer takes the touches
    val boxModifier = when (state.mode != SearchMode.MAP) {
        // The empty tap detector consumes taps so they stay out of the map below. With key Unit it
        // is installed once, and the when drops it again in MAP.
        true -> modifier.pointerInput(Unit) { detectTapGestures { } }
        false -> modifier
    }
    Box(modifier = boxModifier) {
        // An opaque surface fades in over the map in LIST and SEARCH.
        AnimatedVisibility(state.mode != SearchMode.MAP, enter = fadeIn(), exit = fadeOut()) {
            Box(Modifier.fillMaxSize().background(LocalAppColors.current.surface))
        }
        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.End) {
            val eventSink: EventSink = koinInject()
            if (searchBarVisible) {
                Box(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
                    SearchBar(
                        state.mode,
                        Modifier.fillMaxWidth(),
                        state,
                        onFilterClick = onFilterClick,
                        onQueryChange = { newQuery ->
                            val previous = query
                            if (!newQuery.isBlank() && newQuery.length == 1 && newQuery.length > previous.length) {
                                eventSink.dispatch(FindStationEvent.FindStationSearchInitiated)
                            }
                            query = newQuery
                        },
                        padding = padding,
                    )
                }
            }
            // The quick filter row needs filters allowed, at least one applied filter, and a mode
            // other than SEARCH.
            AnimatedVisibility(filtersVisible && appliedFilters.isNotEmpty() && state.mode != SearchMode.SEARCH) {
                val quickFilters = listOf(
                    CommonFilter("FUEL_WITH_APP", R.drawable.ic_fuel_with_app),
                    CommonFilter("WASH_WITH_APP", R.drawable.ic_wash_with_app),
                )
                // A chip tap goes to the handler, which toggles the filter and sends a QuickFilter
                // event; the clear pill unselects all against appliedFilters as captured at this
                // composition.
                GroupsContent(
                    appliedFilters,
                    quickFilters,
                    8f,
                    { scope.launch { handler.clearFilters(appliedFilters) } },
                    handler,
                    Modifier.fillMaxWidth().height(40.dp),
                )
            }
            // The search screen takes the height left under the bar. It does not receive the query
            // from here; the query only goes out through onQuery.
            AnimatedVisibility(state.mode == SearchMode.SEARCH) {
                StationSearchScreen(
                    userLocation,
                    onStationDetailsClick,
                    Modifier.fillMaxWidth().weight(1f),
                    padding,
                )
            }
            AnimatedVisibility(state.mode == SearchMode.MAP, enter = fadeIn(), exit = fadeOut()) {
                Column(
                    Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // The weighted spacer pushes the buttons and the scroller to the bottom of the
                    // map area.
                    Spacer(Modifier.weight(1f))
                    if (myLocationEnabled) {
                        RoundIconButton(
                            painterResource(R.drawable.ic_my_location),
                            { myLocationClick() },
                            Modifier.dropShadow().padding(end = 16.dp),
                            48.dp,
                            24.dp
                        )
                    }
                    RoundIconButton(
                        painterResource(R.drawable.ic_list),
                        { state.navigateTo(SearchMode.LIST) },
                        Modifier.dropShadow().padding(end = 16.dp),
                        48.dp,
                        24.dp
                    )
                    // lastFocus and highlightedStation are passed as MutableState objects, not as
                    // values, so the scroller can read and change them across recompositions.
                    StationsScrollerComposable(
                        Modifier.fillMaxWidth(),
                        userLocation,
                        loading,
                        lastFocus,
                        highlightedStation,
                        stationsInView,
                        stationFocus,
                        requestFocus,
                        { onStationDetailsClick(it) }
                    )
                    // A bottom spacer the size of the bottom inset keeps the scroller clear of
                    // system bars.
                    Spacer(Modifier.height(padding.calculateBottomPadding()))
                }
            }
            AnimatedVisibility(
                state.mode == SearchMode.LIST,
                modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp, vertical = 8.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // getOrDefault supplies an empty list when the UiState holds no stations, and the
                // list's back action returns to MAP.
                StationList(
                    stations.getOrDefault(emptyList()),
                    userLocation,
                    { state.navigateTo(SearchMode.MAP) },
                    onStationDetailsClick,
                    Modifier.fillMaxSize(),
                    padding,
                    listState,
                )
            }
        }
    }
}
