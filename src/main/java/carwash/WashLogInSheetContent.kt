/*
 * Shows the sign-up sheet in its generic settings state at full width, forwarding the navigation
 * back-stack entry and the padding read from the given State.
 */
package carwash

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.location2.SettingsScreenState
import app.location2.SignUpSheet
import app.qrcode.loadingModifier

class WashLogInSheetContent(private val state: State<PaddingValues>) {

    @Composable
    operator fun invoke(scope: ColumnScope, navBackStackEntry: NavBackStackEntry) {
        // No height modifier is set here, unlike the plate and payment sheets, so the sign-up
        // sheet sizes its own height.
        val modifier = Modifier.fillMaxWidth().loadingModifier()
        SignUpSheet(
            SettingsScreenState.GENERIC,
            navBackStackEntry,
            modifier,
            state.value
        )
    }
}
