/*
 * Renders the QR-code screen full size as a bottom-sheet destination, passing the shared padding
 * as its window insets.
 */
package account.bankid

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.screens.QrCodeScreen

internal class MembershipBottomSheet(private val state: State<PaddingValues>) {

    @Composable
    operator fun invoke(sheet: ColumnScope, entry: NavBackStackEntry) {

        // Padding is added after fillMaxSize, so the screen keeps the full size but its content
        // starts 48 dp below the top.
        QrCodeScreen(
            modifier = Modifier.fillMaxSize().padding(top = 48.dp),
            windowInsets = state.value
        )

    }

}
