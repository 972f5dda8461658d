/*
 * Builds StationsRepositoryImpl from a preferences file, a Retrofit station API on the backend
 * replacement, StationMapper and ResourceResolver, and tests its search, its recent stations and
 * its filters. Each test calls getAllStations first to load the stations that the later calls work
 * on. The recent-stations test builds a second repository over the same preferences to check what
 * was kept.
 */
package app.stations.repository

import app.storage.PrefsStorage
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import datasource.StationDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resolver.ResourceResolver
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import se.q8.backend.BackendRule
import se.q8.mobileapp.R
import station.mapper.StationMapper

/** The stations repository against the backend replacement's seeded stations. */
@RunWith(RobolectricTestRunner::class)
class StationsRepositoryTest {
    @get:Rule
    val backendRule = BackendRule()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new repository over the same stations preferences, so a second instance
     * reads what the first one stored.
     */
    private fun repository() = StationsRepositoryImpl(
        PrefsStorage(context.getSharedPreferences("stations", 0), jacksonObjectMapper()),
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_endpoint) + "v2/")
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
            .build()
            .create(StationDataSource::class.java),
        StationMapper(context),
        ResourceResolver(context),
    )

    @Test
    fun `search ignores case and diacritics on both sides`() = runBlocking {
        val repository = repository()
        repository.getAllStations()

        // Surrounding spaces and upper case are ignored: ARE matches Åre, olstykke matches
        // Ølstykke, and the accented göteborg still matches Göteborg.
        repository.setSearchText("  ARE ")
        assertEquals(listOf("Q8 Åre Centrum"), repository.getSearchResults().first().map { it.name })
        repository.setSearchText("olstykke")
        assertEquals(listOf("F24 Ølstykke"), repository.getSearchResults().first().map { it.name })
        repository.setSearchText("göteborg")
        assertEquals(listOf("IDS Göteborg Hamn"), repository.getSearchResults().first().map { it.name })
    }

    @Test
    fun `recent stations are the last three opened, newest first, and are kept`() = runBlocking {
        val repository = repository()
        val stations = repository.getAllStations()
        // Opening 101, 102, 103, 101 and 104 yields 104, 101, 103: the repeated 101 moves to the
        // front instead of appearing twice, and only three are kept, so 102 falls off.
        listOf(101L, 102L, 103L, 101L, 104L).forEach { id -> repository.addRecentStation(stations.first { it.id == id }) }

        assertEquals(listOf(104L, 101L, 103L), repository.getRecentStations().first().map { it.id })
        val restarted = repository()
        restarted.getAllStations()
        assertEquals(listOf(104L, 101L, 103L), restarted.getRecentStations().first().map { it.id })
    }

    @Test
    fun `a station passes the filters when it has every selected item`() = runBlocking {
        val repository = repository()
        // The station of an unknown network is dropped, and so are filters of an unknown type or
        // without items.
        assertEquals(5, repository.getAllStations().size)
        val filters = repository.getFilters()
        assertEquals(listOf("FUEL", "WASH", "ATTRIBUTE"), filters.map { it.type })

        // Selects the items FUEL_GO_EASY_95 and FUEL_WITH_APP wherever they appear, unselects
        // every other item, and leaves each filter otherwise unchanged.
        val applied = filters.map { filter ->
            filter.copy(items = filter.items.map { it.copy(selected = it.value == "FUEL_GO_EASY_95" || it.value == "FUEL_WITH_APP") })
        }
        repository.setAppliedFilters(applied)
        // A later collector, as the filter sheet opened again, gets the selection, not the unselected list.
        assertEquals(applied, repository.getAppliedFilters().first())

        // Waits up to five seconds, past any emission of the five unfiltered stations, for the
        // first smaller list; only 102 and 101 have both selected items, and they come in that
        // order.
        val filtered = withTimeout(5_000) { repository.getFilteredStations().first { it.size < 5 } }
        assertEquals(listOf(102L, 101L), filtered.map { it.id })
    }
}
