/*
 * Renders the delete-account sheet for a bottom-sheet destination; reading state.value inside the
 * composable makes the sheet recompose when the padding changes.
 */
package account.bankid

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import ui.account.DeleteAccountSheet

internal class BottomSheetComposable(private val state: State<PaddingValues>) {

    @Composable
    operator fun invoke(sheet: ColumnScope, entry: NavBackStackEntry) {

        DeleteAccountSheet(contentPadding = state.value)

    }

}
