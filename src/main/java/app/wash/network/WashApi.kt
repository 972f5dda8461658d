/*
 * Declares the Retrofit endpoints for wash products: listing, pricing, offers, EMV and fleet card
 * purchases, payment-method changes, cancellation and migration. Each method is a suspend function
 * that returns the parsed body, so Retrofit throws HttpException on a non-2xx response, and
 * network failures surface as exceptions where the method is called. Paths are resolved against
 * the base URL of the Retrofit instance that creates this interface.
 */
package app.wash.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import se.q8.mobileapp.features.wash.network.ChangePaymentMethodRequest
import se.q8.mobileapp.features.wash.network.EmvWashPurchaseCompleteRequest
import se.q8.mobileapp.features.wash.network.EmvWashPurchaseInitRequest
import se.q8.mobileapp.features.wash.network.FinalPriceEntity
import se.q8.mobileapp.features.wash.network.FleetCardWashPurchaseRequest
import se.q8.mobileapp.features.wash.network.PurchasedWashProductEntity
import se.q8.mobileapp.features.wash.network.StationWashOffersEntity
import se.q8.mobileapp.features.wash.network.WashMigrationRequest

interface WashApi {
    /**
     * Patches the product bought under transactionId and returns the product entity from the
     * response.
     */
    @PATCH("wash/products/{transactionId}")
    suspend fun changePaymentMethod(
        @Path("transactionId") transactionId: String,
        @Body data: ChangePaymentMethodRequest
    ): PurchasedWashProductEntity

    /**
     * A null limit makes Retrofit leave the query parameter out entirely.
     */
    @GET("wash/products")
    suspend fun getPurchasedProducts(
        @Query("limit") limit: Int?
    ): List<PurchasedWashProductEntity>

    @POST("wash/products/{transactionId}/cancel")
    suspend fun cancelWashProduct(
        @Path("transactionId") transactionId: String
    ): PurchasedWashProductEntity

    /**
     * Both ids fill path segments, while licensePlate is sent URL-encoded in the query string.
     */
    @GET("wash/{stationId}/{productId}/paymentInfo")
    suspend fun getFinalPrice(
        @Path("stationId") stationId: Long,
        @Path("productId") productId: Long,
        @Query("licensePlate") licensePlate: String
    ): FinalPriceEntity

    @GET("wash/offers")
    suspend fun getWashOffers(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("brand") brand: String
    ): StationWashOffersEntity

    /**
     * The EMV flow takes two calls: initiate returns a Transaction, and start returns the
     * purchased product.
     */
    @POST("wash/{stationId}/emv/initiate")
    suspend fun initiateEmvWashPurchase(
        @Path("stationId") stationId: Long,
        @Body data: EmvWashPurchaseInitRequest
    ): Transaction

    @POST("wash/{stationId}/emv/start")
    suspend fun completeEmvWashPurchase(
        @Path("stationId") stationId: Long,
        @Body data: EmvWashPurchaseCompleteRequest
    ): PurchasedWashProductEntity

    @POST("wash/{stationId}/fleetcard")
    suspend fun purchaseWithFleetCard(
        @Path("stationId") stationId: Long,
        @Body data: FleetCardWashPurchaseRequest
    ): PurchasedWashProductEntity

    /**
     * Migration responds with a whole product list rather than a single entity.
     */
    @POST("wash/migrate")
    suspend fun migrateWashProducts(
        @Body request: WashMigrationRequest
    ): List<PurchasedWashProductEntity>
}
