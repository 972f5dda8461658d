/*
 * Provides a bottom-sheet body that shows AddOnBottomSheet for a navigation entry, filling the
 * width and sized to the screen height minus 48dp. Padding is held as Compose State and read
 * inside invoke, so a change to it recomposes the sheet with the new insets.
 */
package carwash

import addon.sheet.AddOnBottomSheet
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.qrcode.loadingModifier
import androidx.navigation.NavBackStackEntry

class HowItWorksSheetContent(val padding: State<PaddingValues>) {

    @Composable
    operator fun invoke(scope: ColumnScope, navBackStackEntry: NavBackStackEntry) {
        val configuration = LocalConfiguration.current
        // Taken from the current configuration in dp, so an 800dp-tall screen gives a 752dp sheet.
        val screenHeight = configuration.screenHeightDp.dp
        val paddingValue = padding.value

        AddOnBottomSheet(
            navBackStackEntry = navBackStackEntry,
            modifier = Modifier.fillMaxWidth().loadingModifier().height(height = (screenHeight - 48.dp)),
            paddingValues = paddingValue
        )
    }
}
