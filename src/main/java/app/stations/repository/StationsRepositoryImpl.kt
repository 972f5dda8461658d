/*
 * Keeps one in-memory snapshot of all stations and their filters, built on first demand from the
 * station data source, and exposes flows derived from it. cacheState holds the snapshot, while
 * searchTextState, appliedFiltersState and recentStationIdsState hold user input; each derived
 * flow combines the snapshot with one input and emits again when either changes. Flows fed from
 * cacheState stay silent until getAllStationsAndFilters() publishes a snapshot, which
 * getFilters(), getAllStations(), getAppliedFilters() and getFilteredStations() trigger. The raw
 * response is fetched once under a mutex and reused by findClosestStation().
 */
package app.stations.repository

import resolver.ResourceResolver
import app.storage.PrefsStorage
import com.google.android.gms.maps.model.LatLng
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLog
import datasource.StationDataSource
import se.q8.mobileapp.R
import se.q8.mobileapp.features.stations.data.network.GetStationsResponseEntity
import station.mapper.StationMapper
import java.text.Normalizer
import java.util.Locale
import model.Filter
import model.FilterItem
import model.Station
import domain.StationsRepository

class StationsRepositoryImpl constructor(
    private val stationApi: PrefsStorage,
    private val stationDataSource: StationDataSource,
    private val stationMapper: StationMapper,
    private val resourceResolver: ResourceResolver
) : StationsRepository {
    /**
     * Station list of the snapshot, shared by the search, recent and filtered flows.
     */
    private val cachedStationsFlow: CachedStationsFlow
    private val appliedFilterFlow: Flow<List<Filter>>
    private val selectedFilterItemsFlow: Flow<List<FilterItem>>
    private val searchResultsFlow: Flow<List<Station>>
    private val recentStationsFlow: Flow<List<Station>>
    private val filteredStationsFlow: Flow<List<Station>>

    /**
     * Guards cachedResponse so that concurrent first calls fetch from the data source only once.
     */
    private val cacheMutex: Mutex = Mutex()
    /**
     * Null until the first successful build in getAllStationsAndFilters(); derived flows skip the
     * null.
     */
    private val cacheState: MutableStateFlow<StationsAndFilters?> = MutableStateFlow(null)
    /**
     * Null until setAppliedFilters() is first called; only that method writes it, always with a
     * non-null list.
     */
    private val appliedFiltersState: MutableStateFlow<List<Filter>?> = MutableStateFlow(null)
    /**
     * Holds text already normalized by setSearchText(); the empty start value matches every
     * station.
     */
    private val searchTextState: MutableStateFlow<String> = MutableStateFlow("")
    private val recentStationIdsState: MutableStateFlow<List<Long>>

    /**
     * Raw response, assigned only in cachedOrGetStationsResponse() and then reused for the
     * repository's lifetime.
     */
    private var cachedResponse: GetStationsResponseEntity? = null

    companion object {
        private val diacriticsPattern: Regex = "\\p{M}".toRegex()

        /**
         * Lowercases, splits accented letters with NFKD and drops the combining marks, then maps æ
         * and ø, which NFKD leaves whole. Example: "Måløv" becomes "måløv", then "maløv", then
         * "malov".
         */
        private fun normalizeText(string: String) : String {
            return Normalizer
                .normalize(string.lowercase(Locale.getDefault()), Normalizer.Form.NFKD)
                .replace(diacriticsPattern, "")
                .replace("æ", "ae")
                .replace("ø", "o")
        }
    }

    init {
        cachedStationsFlow = CachedStationsFlow(cacheState.filterNotNull())

        val filterListFlow = FilterListFlow(cacheState.filterNotNull())
        // Emits the cached filter list as well as any filters set through setAppliedFilters().
        // The cached list passes only until a selection is set: merge collects both at once, so
        // a later collector would otherwise get the unselected list after the selection.
        appliedFilterFlow = merge(
            filterListFlow.filterNotNull().filter { appliedFiltersState.value == null }, appliedFiltersState.filterNotNull()
        )

        // distinctUntilChanged keeps the filtered station list from being recomputed when the
        // selected items compare equal to the previous emission.
        selectedFilterItemsFlow = SelectedFilterItemsFlow(appliedFilterFlow)
            .distinctUntilChanged()

        // Repeating the same text does not rerun the search.
        val searchTextFlow = SearchTextFlow(searchTextState)
            .distinctUntilChanged()

        // The order of the flows in the combine function determines the order of
        // parameters in the lambda.
        searchResultsFlow = combine(
            cachedStationsFlow,
            searchTextFlow
        ) { stations, searchText ->

            val matched: ArrayList<Station> = arrayListOf()
            // A station matches if its normalized name or address contains the search text, so
            // empty text matches every station; results keep snapshot order, which is by name.
            for (station in stations) {
                val searchStrings = listOf(station.name, station.address)
                val matchesName = searchStrings.map { normalizeText(it) }.any { it.contains(searchText) }
                if (matchesName) {
                    matched.add(station)
                }
            }

            return@combine matched
        }

        // Existing or empty set of recent stations.
        val recentStationIds: MutableList<Number>
        // Reads the ids that addRecentStation() saves under the same key; a missing value means no
        // recent stations.
        val rawValue = stationApi.sharedPreferences.getString("StationsRepository.RecentStationIds", null)
        if (rawValue == null) {
            recentStationIds = mutableListOf()
        } else {
            recentStationIds = try {
                // Read as a list of Number and converted with toLong() below, so any numeric
                // element type is accepted; an unparsable value is logged and replaced by an empty
                // list.
                @Suppress("UNCHECKED_CAST")
                stationApi.objectMapper.readValue(rawValue, List::class.java) as MutableList<Number>
            } catch (t: Throwable) {
                AppLog.writer.error(t, "Failed to parse raw value as %s", MutableList::class.java.name)
                mutableListOf()
            }
        }

        recentStationIdsState = MutableStateFlow(recentStationIds.map { it.toLong() })
        recentStationsFlow = combine(
            cachedStationsFlow, recentStationIdsState
        ) { stations, recentStationIds ->

            val recentStations: ArrayList<Station> = arrayListOf()
            // Keeps the order of the ids, most recent first, and skips ids with no station in the
            // snapshot; e.g. ids [9, 4] with only station 4 cached give [station 4].
            for (stationId in recentStationIds) {
                val station = stations.firstOrNull { station -> station.id == stationId }
                if (station != null) {
                    recentStations.add(station)
                }
            }
            return@combine recentStations
        }

        // A station passes only if each selected item's value equals some tag value in any of its
        // sections; e.g. selected values A and B pass a station whose sections carry tags A and B
        // between them, and reject one with only A.
        filteredStationsFlow = combine(
            cachedStationsFlow,
            selectedFilterItemsFlow
        ) { stations, filterItems ->
            // Filter out station based on selected filter items.
            val stationsMatchingFilters = stations
                .filter { station ->
                    if (filterItems.isEmpty()) {
                        // No selection means no filtering, so all stations pass.
                        return@filter true
                    }

                    // Every selected filter item must match a tag of the station.
                    return@filter filterItems.all { filterItem ->
                        station.sections.any { stationBrandSection ->
                            stationBrandSection.tags.any { stationTag ->
                                stationTag.value == filterItem.value
                            }
                        }
                    }
                }
            // Log how many stations match the selected filter items.
            AppLog.writer.info("Number of stations matching criteria %s is %d.", filterItems, stationsMatchingFilters.size)
            // Return the filter station list.
            return@combine stationsMatchingFilters
        }
    }

    /**
     * With a snapshot present, it looks only there and returns null for an unknown id without
     * asking the data source; otherwise it fetches the single station and maps it with no filters.
     */
    override suspend fun getStation(id: Long): Station? {
        val searchCache = cacheState.value
        if (searchCache != null) {
            return searchCache.stations
                .firstOrNull { station -> station.id == id }
        }

        return stationMapper.toStation(stationDataSource.getStation(id), listOf())
    }

    /**
     * The first call switches appliedFilterFlow from the cached list to this state for good.
     */
    override fun setAppliedFilters(appliedFilters: List<Filter>) {
        appliedFiltersState.update { appliedFilters }
    }

    override suspend fun getFilters(): List<Filter> {
        return getAllStationsAndFilters().filters
    }

    /**
     * A failed build is only logged; the returned flow then emits only selections from
     * setAppliedFilters() until some later call builds the snapshot.
     */
    override suspend fun getAppliedFilters(): Flow<List<Filter>> {
        if (cacheState.value == null) {
            try {
                getAllStationsAndFilters()
            } catch (t: Throwable) {
                AppLog.writer.warn("getFilteredStations() failed to build cache!")
            }
        }

        return appliedFilterFlow
    }

    /**
     * As in getAppliedFilters(), a failed build is only logged, and the flow emits once a later
     * build succeeds.
     */
    override suspend fun getFilteredStations(): Flow<List<Station>> {
        if (cacheState.value == null) {
            try {
                getAllStationsAndFilters()
            } catch (t: Throwable) {
                AppLog.writer.warn("getFilteredStations() failed to build cache!")
            }
        }

        return filteredStationsFlow
    }

    override suspend fun getAllStations(): List<Station> {
        return getAllStationsAndFilters().stations
    }

    override fun getSearchResults(): Flow<List<Station>> {
        return searchResultsFlow
    }

    override fun getRecentStations(): Flow<List<Station>> {
        return recentStationsFlow
    }

    override fun setSearchText(text: String) {
        // Stores the normalized form, so each search only normalizes station fields; e.g. " Café "
        // is stored as "cafe".
        searchTextState.update { normalizeText(text.trim()) }
    }

    override fun getSearchText(): MutableStateFlow<String> {
        return searchTextState
    }

    override suspend fun findClosestStation(location: LatLng, locale: String): Station? {
        val station = stationDataSource.findClosestStation(
            latitude = location.latitude,
            longitude = location.longitude,
            locale = locale
        )

        // Filters come from the raw response only if one was fetched earlier; before that the
        // station is mapped with an empty filter list.
        val filters = cachedResponse?.filters ?: listOf()
        return stationMapper.toStation(station, filters)
    }

    override fun addRecentStation(station: Station) {
        val stationId = station.id
        // Moves the station to the front, drops duplicates, keeps three and saves under the key
        // read in init; e.g. [5, 7, 9] plus 7 gives [7, 5, 9], and plus 2 gives [2, 5, 7].
        recentStationIdsState.update { recentStationIds ->
            val updatedRecent = (listOf(stationId) + recentStationIds)
                .distinct()
                .take(3)
            stationApi.save(updatedRecent, "StationsRepository.RecentStationIds")
            updatedRecent
        }
    }

    /**
     * Under the lock it returns the kept response or fetches one; a failing fetch throws out of
     * withLock, which releases the lock and leaves cachedResponse null, so the next call tries
     * again.
     */
    private suspend fun cachedOrGetStationsResponse(): GetStationsResponseEntity {
        return cacheMutex.withLock {
            val cached = cachedResponse
            if (cached != null) {
                return@withLock cached
            } else {
                val response = getStationsFromApi()
                cachedResponse = response
                return@withLock response
            }
        }
    }

    /**
     * Builds and publishes the snapshot. Concurrent first callers may each map the response, but
     * the mutex in cachedOrGetStationsResponse() limits the network fetch to one.
     */
    private suspend fun getAllStationsAndFilters(): StationsAndFilters {
        val searchCache = cacheState.value
        if (searchCache != null) {
            AppLog.writer.info("Will return cached stations/filters - number of stations is %d and filters is %d.", searchCache.stations.size, searchCache.filters.size)
            return searchCache
        }

        val response = cachedOrGetStationsResponse()

        // Map all stations, skipping those the mapper does not accept.
        val stations = response.list
            .mapNotNull { station -> stationMapper.toStation(station, response.filters) }

        // Only filter types listed in both tables below that have at least one item make it into
        // the snapshot; all others are dropped.
        val filters: MutableList<Filter> = mutableListOf()
        for (filter in response.filters) {
            val context = resourceResolver.context
            val resId: Int? = when (filter.type) {
                "CHARGE" -> R.drawable.i_ev_car_large
                "WASH" -> R.drawable.i_wash_car_large
                "FUEL" -> R.drawable.i_fuel_car_large
                "FOOD" -> R.drawable.i_food_3_large_black
                "SERVICE" -> R.drawable.i_servce_small
                "RENTAL" -> R.drawable.i_package_large
                "ATTRIBUTE" -> R.drawable.i_checkbox_full
                else -> null
            }
            val title: Int? = when (filter.type) {
                "RENTAL" -> R.string.station_filter_rental_title
                "SERVICE" -> R.string.station_filter_service_title
                "ATTRIBUTE" -> R.string.station_filter_attribute_title
                "FOOD" -> R.string.station_filter_food_title
                "FUEL" -> R.string.station_filter_fuel_title
                "WASH" -> R.string.station_filter_wash_title
                "CHARGE" -> R.string.station_filter_charge_title
                else -> null
            }

            val filterItem: Filter? = if (resId == null || title == null) {
                null
            } else {
                // Get list of items with human readable values.
                val filterItems = filter.items.map { filterItem ->
                    FilterItem(
                        filterItem.value,
                        try {
                            // Looks up a string resource named after the item value; if none
                            // exists the lookup throws and the item's own name is used instead.
                            // Every item starts unselected.
                            context.getString(context.resources.getIdentifier(filterItem.value, "string", context.packageName))
                        } catch (t: Throwable) {
                            filterItem.name
                        },
                        false
                    )
                }

                if (filterItems.isEmpty()) {
                    null
                } else {
                    Filter(
                        filter.type,
                        context.getString(title),
                        resId,
                        filterItems
                    )
                }
            }
            if (filterItem != null) {
                filters.add(filterItem)
            }
        }
        // Sorting by name fixes the order seen by search results and filtered lists.
        val sortedStations = stations.sortedBy { station -> station.name }
        val searchCacheBuilt = StationsAndFilters(
            stations = sortedStations,
            filters = filters
        )

        // Publishing the snapshot makes every flow fed from cacheState emit; later calls return it
        // at the top without mapping again.
        cacheState.update { searchCacheBuilt }

        return searchCacheBuilt
    }

    private suspend fun getStationsFromApi(): GetStationsResponseEntity {
        // A monotonic mark keeps the logged fetch duration unaffected by wall-clock changes.
        val mark = TimeSource.Monotonic.markNow()
        val response = stationDataSource.getStations()
        val duration = mark.elapsedNow()

        // Log how many stations and filters there are.
        AppLog.writer.info("Fetched stations[%d]/filters[%d] in %s", response.list.size, response.filters.size, duration)

        return response
    }
}
