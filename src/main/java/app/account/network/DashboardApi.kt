/*
 * Retrofit call that fetches the user's dashboard with a suspending GET.
 */
package app.account.network

import retrofit2.http.GET
import se.q8.mobileapp.features.account.data.network.DashboardResponse

interface DashboardApi {
    @GET("user/dashboard")
    suspend fun getDashboard(): DashboardResponse
}
