/*
 * Two navigation contents for the end of a fuelling, a full screen and a bottom sheet; each holds
 * the shared padding state and reads it only when composed, so a change to the padding recomposes
 * the destination.
 */
package velmetro

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.receipt.success.showBottomSheet
import app.receipt.success.showSuccessScreen

/** The fuelling is over: litres, cost and the receipt. */
class VelmetroFinishedContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Fills the whole screen, unlike the receipt sheet, which takes only the width.
        showSuccessScreen(Modifier.fillMaxSize(), padding.value, entry)
    }
}

/** The receipt of the fuelling. */
class VelmetroReceiptSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        showBottomSheet(Modifier.fillMaxWidth(), padding.value, entry)
    }
}
