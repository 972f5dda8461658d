/*
 * Suspends until the given Material3 sheet state has finished hiding.
 */
package phoneauth

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun HideBottomSheetAction(sheetState: SheetState) {
    sheetState.hide()
}
