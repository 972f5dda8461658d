package se.q8.mobileapp

import M.g0_2
import M.j
import dashboard.DashboardScreen
import app.ui.screens.MaintenanceScreen
import app.ui.screens.UpdateScreen

/**
 * Renders one screen per call, chosen by the flags and loadingState.
 */
class MainActivityContent(
    val showSplash: Boolean,
    val showDashboard: Boolean,
    val activity: MainActivity,
    val loadingState: g0_2<Boolean>
) : Function2<j, Int, Unit> {
    
    override fun invoke(composer: j, changed: Int) {
        // Branch order sets priority: splash beats dashboard, and loadingState is read only when
        // neither flag is set.
        when {
            // Inputs unchanged and composition may skip: keep the previous content.
            (changed and 0xb) == 2 && composer.t() -> {
                composer.y()
            }

            showSplash -> {
                composer.f(-1226081918)
                UpdateScreen(null, null, null, composer, 0)
                composer.G()
            }
            
            showDashboard -> {
                composer.f(-1226079817)
                DashboardScreen(
                    activity.viewModelLazy.value.uiState,
                    null, null, null, null, null, null, null,
                    composer, 8
                )
                composer.G()
            }
            
            loadingState.value -> {
                composer.f(-1226076936)
                MaintenanceScreen(null, null, composer, 0)
                composer.G()
            }

            else -> {
                // With no flag set and loadingState false, nothing is drawn between f and G.
                composer.f(646356765)
                composer.G()
            }
        }
    }
}
