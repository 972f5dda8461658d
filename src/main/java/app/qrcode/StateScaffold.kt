package app.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.UiState
import se.q8.mobileapp.R
import text.format
import theme.AppColors
import theme.AppTypography
import ui.UiText

/**
 * Shows [state] in place of a screen part: its data through [content] once loaded, a spinner while
 * loading, its message (with a retry button where offered) when it failed, and [onEmpty] when
 * there is nothing to show. The other states show nothing. With [forceHorizontal] the spinner and
 * its text sit side by side.
 */
@Composable
fun <T> showStateScaffold(
    state: UiState<T>,
    modifier: Modifier = Modifier,
    forceHorizontal: Boolean = false,
    onEmpty: @Composable (UiState.Empty<T>) -> Unit = {},
    content: @Composable (T) -> Unit,
) {
    when (state) {
        is UiState.Success -> Box(modifier) { content(state.data) }
        is UiState.Loading -> StateMessage(modifier, forceHorizontal, null, state.message, null, loading = true)
        is UiState.Error -> StateMessage(modifier, forceHorizontal, null, state.error, state.onRetry)
        is UiState.CardPaymentMethod -> StateMessage(modifier, forceHorizontal, state.title, state.message, state.onRetry)
        is UiState.Empty -> Box(modifier) { onEmpty(state) }
        else -> Unit
    }
}

@Composable
private fun StateMessage(
    modifier: Modifier,
    horizontal: Boolean,
    title: UiText?,
    message: UiText?,
    onRetry: (() -> Unit)?,
    loading: Boolean = false,
) {
    val texts = @Composable {
        if (loading) LoadingIndicator(Modifier.padding(8.dp))
        title?.let { Text(it.format(), style = AppTypography.current.title, color = AppColors.current.textPrimary, textAlign = TextAlign.Center) }
        message?.let { Text(it.format(), style = AppTypography.current.body, color = AppColors.current.textSecondary, textAlign = TextAlign.Center) }
        onRetry?.let {
            OmniPrimaryButton(onClick = it, modifier = Modifier.padding(top = 8.dp)) {
                Text(stringResource(R.string.default_ok))
            }
        }
    }
    if (horizontal) {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) { texts() }
    } else {
        Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.CenterHorizontally) { texts() }
    }
}
