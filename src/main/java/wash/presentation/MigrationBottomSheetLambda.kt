/*
 * Provides a bottom-sheet body that opens SignUpSheet in its MIGRATION state for a navigation
 * entry, filling the width with no fixed height. Padding is kept as Compose State and read on each
 * composition, so the sheet follows padding changes.
 */
package wash.presentation

import app.location2.SettingsScreenState
import app.location2.SignUpSheet
import app.qrcode.loadingModifier
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

class MigrationBottomSheetLambda(val padding: State<PaddingValues>) {

    @Composable
    operator fun invoke(scope: ColumnScope, navBackStackEntry: NavBackStackEntry) {
        val paddingValue = padding.value
        SignUpSheet(
            props = SettingsScreenState.MIGRATION,
            navBackStackEntry = navBackStackEntry,
            modifier = Modifier.fillMaxWidth().loadingModifier(),
            paddingValues = paddingValue
        )
    }
}
