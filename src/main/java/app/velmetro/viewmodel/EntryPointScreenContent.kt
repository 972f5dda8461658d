/*
 * Lays out an entry point screen: a top bar with a fixed title and the given back action, then the
 * content wrapped by `showStateScaffold` according to `statusState`.
 */
package app.velmetro.viewmodel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.showStateScaffold
import app.ui.UiState

@Composable
internal fun EntryPointScreenContent(
    contentPadding: PaddingValues,
    onBackClick: () -> Unit,
    statusState: UiState<*>,
    content: @Composable () -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding)
    ) {
        TopBar(
            title = stringResource(2131886374),
            onBackClick = onBackClick,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
        // Two spacers with weight 1 split the leftover height in half, so the state block sits
        // vertically centred below the top bar. Dropping one would push the block to an edge.
        Spacer(modifier = Modifier.weight(1f))

        showStateScaffold(
            statusState,
            Modifier.fillMaxWidth()
        ) { content() }

        Spacer(modifier = Modifier.weight(1f))
    }
}
