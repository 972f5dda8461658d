/*
 * Supplies the column-scoped body of the loading card: a padded, full-width box with the card
 * spacer centred in it.
 */
package closest.station.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.card.OmniCardSpacer

/**
 * Declared as a lambda value so it can be passed straight into a card's content slot, as the
 * loading branch of ClosestStationContent does.
 */
val omniCardContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        OmniCardSpacer()
    }
}
