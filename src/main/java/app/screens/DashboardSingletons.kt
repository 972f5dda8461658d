/*
 * Keeps one shared composable that renders a dashboard by passing only its content to
 * DashboardContentLoaded.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.model3.Dashboard

object DashboardSingletons {

    val dashboardLambda: @Composable (Dashboard) -> Unit =
        @Composable { dashboard -> DashboardContentLoaded(dashboard.content) }

}
