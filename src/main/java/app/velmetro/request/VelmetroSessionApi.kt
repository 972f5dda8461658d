/*
 * Declares Retrofit suspend endpoints for fuel sessions at a station. A card payment is first
 * initiated, which returns a Transaction, and then started. A fleet card session is started
 * directly. Other calls cancel a session, read the status of a session, read station fuel data and
 * read the reservation fee. Each stationId fills the path segment, and requests go relative to the
 * Retrofit base URL.
 */
package app.velmetro.request

import se.q8.mobileapp.features.velmetro.data.network.EmvFuelInitRequest
import se.q8.mobileapp.features.velmetro.data.network.EmvFuelStartRequest
import se.q8.mobileapp.features.velmetro.data.network.FleetCardFuelStartRequest
import se.q8.mobileapp.features.velmetro.data.network.VelmetroSessionEntity
import se.q8.mobileapp.features.velmetro.data.network.ReservationFeeEntity
import se.q8.mobileapp.features.velmetro.data.network.StationFuelEntity
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VelmetroSessionApi {
    /**
     * Initiation returns a Transaction, while starting returns a VelmetroSessionEntity.
     */
    @POST("fuel/{stationId}/emv/initiate")
    suspend fun initEmvVelmetro(
        @Path("stationId") stationId: Long,
        @Body data: EmvFuelInitRequest,
    ): Transaction

    /**
     * Starts the card fuel session and returns the session entity used for later status reads.
     */
    @POST("fuel/{stationId}/emv/start")
    suspend fun startEmvVelmetro(
        @Path("stationId") stationId: Long,
        @Body data: EmvFuelStartRequest,
    ): VelmetroSessionEntity

    @POST("fuel/{stationId}/fleetcard")
    suspend fun startFleetCardVelmetro(
        @Path("stationId") stationId: Long,
        @Body request: FleetCardFuelStartRequest
    ): VelmetroSessionEntity

    /**
     * Returns nothing: the response body is ignored, and only an error status makes the call
     * throw.
     */
    @POST("fuel/{stationId}/cancel")
    suspend fun cancelVelmetroSession(
        @Path("stationId") stationId: Long,
        @Body data: CancelVelmetroSessionRequest,
    )

    /**
     * The transaction id is placed, URL-encoded, into the path to fetch that one session's current
     * state.
     */
    @GET("fuel/status/{transactionId}")
    suspend fun getVelmetroSessionStatus(@Path("transactionId") transactionId: String): VelmetroSessionEntity

    /**
     * Takes no id and asks the server for the caller's most recent session.
     */
    @GET("fuel/status/latest")
    suspend fun getLatestVelmetroSession(): VelmetroSessionEntity

    @GET("fuel/{stationId}")
    suspend fun getStationFuel(@Path("stationId") stationId: Long): StationFuelEntity

    @GET("fuel/{stationId}/paymentInfo")
    suspend fun getReservationFee(@Path("stationId") stationId: Long): ReservationFeeEntity
}
