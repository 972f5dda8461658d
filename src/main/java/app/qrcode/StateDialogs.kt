package app.qrcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.ui.UiState

/**
 * Shows a dialog for the first [UiState.CardState] among [state1] and [states].
 * Nothing is shown when none of them is a card state.
 */
@Composable
fun showStateDialog(
    state1: UiState,
    vararg states: UiState?,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // state1 wins over the others; null entries are skipped, and with no card state the function
    // returns before any dialog is composed.
    val message = (state1 as? UiState.CardState)
        ?: states.filterNotNull()
            .filterIsInstance<UiState.CardState>()
            .firstOrNull() ?: return
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        AlertHeader(modifier = modifier, message = message)
    }
}
