package app.ui.screens

import com.google.accompanist.systemuicontroller.SystemUiController

internal suspend fun MaintenanceScreenEffect(state: SystemUiController, enabled: Boolean) {
    // Second argument is accompanist's darkIcons flag: true gives dark bar icons.
    state.setSystemBarsColor(e0.H_2.f, enabled)
}
