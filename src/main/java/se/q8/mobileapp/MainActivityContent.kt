package se.q8.mobileapp

import androidx.compose.runtime.Composable
import dashboard.DashboardScreen
import app.ui.screens.MaintenanceScreen
import app.ui.screens.UpdateScreen

/**
 * Renders one screen, chosen by the flags.
 */
@Composable
fun MainActivityContent(
    showSplash: Boolean,
    showDashboard: Boolean,
    isUnderMaintenance: Boolean,
) {
    // Branch order sets priority: splash beats dashboard, and isUnderMaintenance is read only when
    // neither flag is set.
    when {
        showSplash -> UpdateScreen()

        showDashboard -> DashboardScreen()

        isUnderMaintenance -> MaintenanceScreen()

        // With no flag set and no maintenance, nothing is drawn.
        else -> Unit
    }
}
