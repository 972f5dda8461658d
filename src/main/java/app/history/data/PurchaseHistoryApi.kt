/*
 * Retrofit endpoints under user/purchaseHistory: one returns the decoded purchase list, the other
 * one transaction's PDF.
 */
package app.history.data

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Streaming

import se.q8.mobileapp.features.history.data.network.PurchaseEntity

internal interface PurchaseHistoryApi {
    @GET("user/purchaseHistory")
    suspend fun getPurchaseHistory(): List<PurchaseEntity>
    @Headers("Accept: application/pdf")
    @Streaming
    @GET("user/purchaseHistory/{transactionId}/pdf")
    suspend fun getPurchasePdf(@Path("transactionId") transactionId: String): ResponseBody
}
