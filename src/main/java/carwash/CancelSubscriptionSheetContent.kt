package carwash

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.qrcode.loadingModifier
import app.subscription.ui.CancelSubscriptionRoute

/**
 * Content of a bottom sheet destination.
 */
class CancelSubscriptionSheetContent(private val uiState: State<PaddingValues>) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
        entry: NavBackStackEntry,
    ) {
        // The sheet fills the width and uses the loading modifier. Reading uiState.value here
        // recomposes the sheet whenever the padding changes.
        CancelSubscriptionRoute(
            entry,
            Modifier.fillMaxWidth().loadingModifier(),
            uiState.value
        )
    }
}
