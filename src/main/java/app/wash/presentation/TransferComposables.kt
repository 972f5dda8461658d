package app.wash.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.qrcode.OmniCard
import app.qrcode.OmniCloseButton
import se.q8.mobileapp.R
import theme.AppColors
import theme.AppTypographyKey

/**
 * The purchased products' card that offers to move the washes bought in the old app here: a click
 * starts the transfer, its close button hides the card.
 */
@Composable
fun SheetButton(onTransferClick: () -> Unit, onDismissClick: () -> Unit, modifier: Modifier) {
    OmniCard(modifier = modifier, onClick = onTransferClick) {
        Row(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.wash_transfer_card_text), Modifier.weight(1f), style = AppTypographyKey.current.body)
            OmniCloseButton(onDismissClick)
        }
    }
}

/** The link under the purchased products that starts moving the old app's washes here. */
@Composable
fun SheetImage(onTransferClick: () -> Unit) {
    Text(
        stringResource(R.string.wash_transfer_link),
        Modifier.fillMaxWidth().clickable(onClick = onTransferClick),
        color = AppColors.current.link,
        textAlign = TextAlign.Center,
        style = AppTypographyKey.current.link,
    )
}
