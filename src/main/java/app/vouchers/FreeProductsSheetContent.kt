/*
 * Builds the composable content of the free products bottom sheet from a back stack entry, filling
 * the sheet with a top offset.
 */
package app.vouchers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

/**
 * The padding State is read inside the lambda, so each composition gets the current value, not the
 * value when the lambda was built.
 */
internal fun FreeProductsSheetContent(
    contentPadding: State<PaddingValues>
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    bottomSheetScreen(
        entry = backStackEntry,
        modifier = Modifier.fillMaxSize().padding(top = 48.dp),
        contentPadding = contentPadding.value,
    )
}
