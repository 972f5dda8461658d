package datasource

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.q8.mobileapp.features.stations.data.network.GetStationsResponseEntity
import se.q8.mobileapp.features.stations.data.network.StationEntity

/**
 * The stations backend: the whole list with its filters, one station, and the station closest to
 * a position.
 */
interface StationDataSource {

    @GET("stations")
    suspend fun getStations(): GetStationsResponseEntity

    @GET("stations/{id}")
    suspend fun getStation(@Path("id") id: Long): StationEntity?

    @GET("stations/closest")
    suspend fun findClosestStation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("locale") locale: String,
    ): StationEntity?
}
