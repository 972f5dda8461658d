/*
 * Builds the composable content of the voucher bottom sheet from a back stack entry, spanning the
 * full width below a top offset.
 */
package app.vouchers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

/**
 * The padding State is read inside the lambda, so each composition gets the current sheet padding
 * rather than the value captured at build time.
 */
internal fun VoucherSheetContent(
    contentPadding: State<PaddingValues>
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    VoucherBottomSheetScreen(
        navBackStackEntry = backStackEntry,
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        sheetPadding = contentPadding.value,
    )
}
