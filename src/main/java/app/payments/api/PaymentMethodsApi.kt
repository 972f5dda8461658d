/*
 * Declares Retrofit suspend endpoints for the user's payment methods under user/paymentMethods.
 * They cover fetching, deleting and patching a card by id, listing active methods, preparing and
 * activating an EMV transaction, and registering a fleet card. Calls that return a plain body, or
 * nothing, throw on a non-2xx response.
 */
package app.payments.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import se.q8.mobileapp.features.payments.data.network.CardUpdateRequest
import se.q8.mobileapp.features.payments.data.network.PaymentMethodEntity
import se.q8.mobileapp.features.payments.data.network.RegisterFleetCardRequest

interface PaymentMethodsApi {
    /**
     * This is the only call wrapped in Response, so the caller receives the HTTP status and error
     * body instead of an exception on a non-2xx reply.
     */
    @GET("user/paymentMethods/{cardId}")
    suspend fun getPaymentMethod(@Path("cardId") cardId: String): Response<PaymentMethodEntity>

    @DELETE("user/paymentMethods/{cardId}")
    suspend fun deletePaymentMethod(@Path("cardId") cardId: String)

    @GET("user/paymentMethods/active")
    suspend fun getActivePaymentMethods(): List<PaymentMethodEntity>

    @PATCH("user/paymentMethods/{cardId}")
    suspend fun updatePaymentMethod(
        @Path("cardId") cardId: String,
        @Body request: CardUpdateRequest
    )

    /**
     * prepareEmvTransaction returns the Transaction type that activateEmvTransaction takes as its
     * request body.
     */
    @POST("user/paymentMethods/emv/prepare")
    suspend fun prepareEmvTransaction(): Transaction

    @POST("user/paymentMethods/emv/activate")
    suspend fun activateEmvTransaction(@Body transaction: Transaction)

    @POST("user/paymentMethods/fleetcard")
    suspend fun registerFleetCard(@Body request: RegisterFleetCardRequest): PaymentMethodEntity
}
