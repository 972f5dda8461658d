/*
 * Fetches the dashboard from the API and reduces it to rolling-model progress and voucher count.
 */
package app.account.repository

import app.account.network.DashboardApi
import app.model3.Dashboard
import timber.log.Timber

class DashboardRepositoryImpl(
    private val api: DashboardApi,
) : DashboardRepository {
    override suspend fun getDashboard(): Dashboard {
        return try {
            api
                .getDashboard()
                .let {
                    Dashboard(
                        it.rollingModel.progress,
                        it.vouchers.count,
                    )
                }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to get dashboard")
            throw e
        }
    }
}
