package app.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.UiState
import se.q8.mobileapp.R
import text.format
import theme.AppColors
import theme.AppTypography

/**
 * Shows a dialog for the first [UiState.CardState] among [state] and [states].
 * Nothing is shown when none of them is a card state.
 */
@Composable
fun showStateDialog(
    state: UiState<*>?,
    states: Array<out UiState<*>?> = emptyArray(),
    onDismissRequest: () -> Unit = {},
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // state wins over the others; null entries are skipped, and with no card state the function
    // returns before any dialog is composed.
    val message = (state as? UiState.CardState<*>)
        ?: states.filterNotNull()
            .filterIsInstance<UiState.CardState<*>>()
            .firstOrNull() ?: return
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        AlertHeader(modifier = modifier, message = message, onRetry = onRetry)
    }
}

/**
 * The dialog of a card state: its title over a divider, then its message, or a spinner while it
 * has no text; a button runs its action (or [onRetry]).
 */
@Composable
fun AlertHeader(modifier: Modifier, message: UiState.CardState<*>, onRetry: (() -> Unit)? = null) {
    drawDialogContent(modifier = modifier, enabled = false) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AlertHeaderLambda(Modifier.fillMaxWidth(), message)()
            val text = message.message
            if (text != null) {
                Text(text.format(), color = AppColors.current.textPrimary, style = AppTypography.current.body, textAlign = TextAlign.Center)
            } else if (message.title == null) {
                LoadingIndicator()
            }
            val action = message.ctaAction ?: onRetry
            if (action != null) {
                OmniPrimaryButton(onClick = action, modifier = Modifier.fillMaxWidth().height(56.dp)) {
                    Text(stringResource(R.string.default_ok))
                }
            }
        }
    }
}

/** A divider line, over the whole width when [fullWidth]. */
@Composable
fun AlertDivider(fullWidth: Boolean) {
    androidx.compose.material3.HorizontalDivider(
        modifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier,
        color = AppColors.current.divider,
    )
}
