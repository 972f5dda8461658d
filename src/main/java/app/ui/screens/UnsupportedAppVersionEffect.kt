/*
 * Sets both system bars to transparent, passing enabled as Accompanist's darkIcons flag so bar
 * icons are drawn dark when it is true.
 */
package app.ui.screens

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

internal suspend fun UnsupportedAppVersionEffect(state: SystemUiController, enabled: Boolean) {
    state.setSystemBarsColor(Color.Transparent, enabled)
}
