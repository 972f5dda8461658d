/*
 * Shows SelectionRoute as a bottom-sheet destination for a back-stack entry, at full width and
 * with a fixed height derived from the screen. Reading uiState.value during composition passes the
 * current padding along.
 */
package carwash

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.qrcode.loadingModifier
import parking.payment.SelectionRoute

class UpdateSubscriptionPaymentContent(private val uiState: State<PaddingValues>) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        entry: NavBackStackEntry,
    ) {
        // screenHeightDp is in dp, so on an 800dp-tall screen the sheet gets 800 - 48 = 752dp.
        val configuration = LocalConfiguration.current
        // The sheet leaves 48dp of the screen height uncovered.
        SelectionRoute(
            Modifier.fillMaxWidth().loadingModifier().height((configuration.screenHeightDp - 48).dp),
            uiState.value,
            entry
        )
    }
}
