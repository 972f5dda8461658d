/*
 * Suspending source of the dashboard summary for the current account.
 */
package app.account.repository

import app.model3.Dashboard

interface DashboardRepository {
    suspend fun getDashboard(): Dashboard
}
