/*
 * Declares the station data contract, with one-shot suspending lookups beside Flow streams for the
 * applied filters, filtered stations, search results and recent stations.
 */
package domain

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import model.Filter
import model.Station

/**
 * The stations with their filters, the search over them and the recent stations.
 */
interface StationsRepository {
    /**
     * The result is nullable, so callers must handle a lookup that yields no station.
     */
    suspend fun getStation(id: Long): Station?

    fun setAppliedFilters(appliedFilters: List<Filter>)

    suspend fun getFilters(): List<Filter>

    suspend fun getAppliedFilters(): Flow<List<Filter>>

    suspend fun getFilteredStations(): Flow<List<Station>>

    suspend fun getAllStations(): List<Station>

    fun getSearchResults(): Flow<List<Station>>

    fun getRecentStations(): Flow<List<Station>>

    fun setSearchText(text: String)

    /**
     * Returns the mutable flow itself, so a caller can read the current text and also write it
     * without setSearchText.
     */
    fun getSearchText(): MutableStateFlow<String>

    suspend fun findClosestStation(location: LatLng, locale: String): Station?

    fun addRecentStation(station: Station)
}
