/*
 * Retrofit declarations of two voucher reads, each a suspending GET whose body is decoded into a
 * list of network entities.
 */
package app.vouchers.api

import retrofit2.http.GET
import se.q8.mobileapp.features.vouchers.data.network.FreeProductEntity
import se.q8.mobileapp.features.vouchers.data.network.VoucherEntity

interface VoucherApi {

    @GET("user/vouchers/active")
    suspend fun getActiveVouchers(): List<VoucherEntity>

    @GET("user/vouchers/freeProducts")
    suspend fun getFreeProducts(): List<FreeProductEntity>
}
