/*
 * Builds the station search list: StationSearchScreen reads the view model's current values and
 * passes them to StationSearchResults, which lays out a LazyColumn made of sections through
 * addStationSection. With a blank query the column shows a latest section and then an all or
 * nearby section sorted by distance; with any other query it shows only the search results
 * section. addStationSection emits a sticky header and one StationCard per station. When its list
 * is empty it emits a header and placeholder content only if content was given. Item keys carry
 * the section key as a prefix, so a station that appears in two sections gets two distinct keys.
 */
package app.map.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.map.sort.sortByDistance
import model.Station
import app.station.ui.StationCard
import app.stations.StationsViewModel
import app.ui.UiState
import com.google.android.gms.maps.model.LatLng
import theme.AppColors
import theme.AppTypographyKey
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R

@Composable
fun StationSearchScreen(
  currentLatLng: LatLng?,
  onDetailsClick: (Station) -> Unit,
  modifier: Modifier,
  contentPadding: PaddingValues,
  viewModel: StationsViewModel = koinViewModel()
) {
  val latestStations = viewModel.favoriteStations.value
  val allStations = viewModel.focusedStation.value.getOrDefault(emptyList())
  // allLoading is true only while the focused-station state is a UiState.CardState. In that case
  // the all section shows a loading card instead of being skipped when it has no stations.
  val allLoading = viewModel.focusedStation.value is UiState.CardState
  val searchResults = viewModel.searchResults.value
  val query = viewModel.query.value

  StationSearchResults(
    latestStations,
    allStations,
    searchResults,
    query,
    currentLatLng,
    modifier,
    contentPadding,
    onDetailsClick,
    allLoading
  )
}

@Composable
fun StationsLoadingIndicator(modifier: Modifier) {
  Card(modifier = modifier) {
    CircularProgressIndicator()
  }
}

@Composable
fun StationSearchResults(
  recentStations: List<Station>,
  allStations: List<Station>,
  searchResults: List<Station>,
  searchQuery: String,
  currentLatLng: LatLng?,
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues = PaddingValues(),
  onDetailsClick: (Station) -> Unit,
  allLoading: Boolean = false
) {
  val latestTitle = stringResource(R.string.latest_stations)
  val allTitle = stringResource(R.string.all_stations)
  val nearbyTitle = stringResource(R.string.nearby_stations)
  val searchResultsTitle = stringResource(R.string.search_results)

  // Stations ordered by distance from the current location, recomputed only when the inputs change
  val sortedStations = remember(allStations, currentLatLng) {
    allStations.sortByDistance(currentLatLng).map { it.station }
  }

  // The bottom padding is the caller's bottom inset plus 16dp, so an 80dp inset gives 96dp. The
  // top, start and end values of contentPadding are not applied.
  LazyColumn(
    modifier = modifier,
    contentPadding = PaddingValues(bottom = contentPadding.calculateBottomPadding() + 16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp)
  ) {
    // A query that is empty or only whitespace selects the browsing sections; any other text shows
    // only the results section.
    if (searchQuery.isBlank()) {
      addStationSection(
        key = "latest",
        header = latestTitle,
        stations = recentStations,
        currentLatLng = currentLatLng,
        onDetailsClick = onDetailsClick
      )
      // The header uses the nearby title whenever a location is known, which matches the distance
      // order applied to sortedStations.
      addStationSection(
        key = "all",
        header = if (currentLatLng == null) allTitle else nearbyTitle,
        stations = sortedStations,
        currentLatLng = currentLatLng,
        content = if (allLoading) { { StationsLoadingIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) } } else null,
        onDetailsClick = onDetailsClick
      )
    } else {
      // The empty-state text keeps the header visible when a search matches nothing. The latest
      // section passes no content and is dropped when empty, as is the all section once loaded.
      addStationSection(
        key = "results",
        header = searchResultsTitle,
        stations = searchResults,
        currentLatLng = currentLatLng,
        content = { Text(stringResource(2131887180), Modifier.fillMaxWidth().padding(16.dp)) },
        onDetailsClick = onDetailsClick
      )
    }
  }
}

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.addStationSection(
  key: String,
  header: String,
  stations: List<Station>,
  currentLatLng: LatLng?,
  content: (@Composable () -> Unit)? = null,
  onDetailsClick: (Station) -> Unit
) {
  // An empty section is only shown when it has placeholder content
  if (stations.isEmpty()) {
    if (content != null) {
      stickyHeader {
        Text(
          header,
          style = AppTypographyKey.current.sectionHeader,
          modifier = Modifier
            .padding(16.dp)
        )
      }
      item {
        content()
      }
    }
    return
  }

  // The Box paints the theme background behind the header so that cards scrolling under the stuck
  // header are covered. The header of an empty section has no such background.
  stickyHeader {
    Box(modifier = Modifier.fillMaxWidth().background(AppColors.current.background)) {
      Text(
        header,
        style = AppTypographyKey.current.sectionHeader,
        modifier = Modifier
          .padding(16.dp)
      )
    }
  }

  // Keys combine the section key and the station id, so a station listed under both latest and all
  // gets keys such as latest:7 and all:7.
  items(
    count = stations.size,
    key = {
      "$key:${stations[it].id}"
    },
    contentType = { "station" },
  ) { i ->
    val station = stations[i]
    StationCard(
      station = station,
      fromLatLng = currentLatLng,
      onclick = remember(onDetailsClick, station) { { onDetailsClick(station) } },
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    )
  }
}
