package app.ui.card

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Holds a card's room while its content loads. */
@Composable
fun OmniCardSpacer() {
    Spacer(Modifier.fillMaxWidth().height(164.dp))
}
