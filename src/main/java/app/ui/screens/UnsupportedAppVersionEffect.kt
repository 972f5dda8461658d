package app.ui.screens

import com.google.accompanist.systemuicontroller.SystemUiController

internal suspend fun UnsupportedAppVersionEffect(state: SystemUiController, enabled: Boolean) {
    // Same call as MaintenanceScreenEffect. enabled is accompanist's darkIcons flag.
    state.setSystemBarsColor(e0.H_2.f, enabled)
}
