/*
 * Bottom sheet content for the wash receipt. It renders the receipt route for the back stack entry
 * at full width with the current padding.
 */
package carwash

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.subscription.ui.BottomSheetRoute

/** The receipt of the wash just bought. */
class WashReceiptSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Reading padding.value here recomposes the sheet when the padding changes. No height or
        // loading modifier is added.
        BottomSheetRoute(entry, Modifier.fillMaxWidth(), padding.value)
    }
}
