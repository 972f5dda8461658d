package app.payments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.payments.model.CardModel
import app.velmetro.ui.SelectedItemFrame
import theme.LocalAppTypography

/** A payment method's icon with its label beside it, at the start of [scope]. */
@Composable
fun IconLabelRow(scope: BoxScope, icon: Painter, label: String) {
    with(scope) {
        Row(Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
            Image(icon, contentDescription = null, modifier = Modifier.padding(end = 16.dp))
            Text(label, style = LocalAppTypography.current.body)
        }
    }
}

/** The icon of a payment method: its brand's, or the "add" icon for other entries. */
@Composable
fun paymentMethodIcon(card: CardModel): Painter = painterResource(
    when (card) {
        is CardModel.EmvCardEntry -> card.brand.iconRes
        is CardModel.FleetCardEntry -> card.brand.iconRes
        else -> R.drawable.ic_add
    }
)

/** A framed button showing a payment method's icon and label. */
@Composable
fun PaymentButtonContainer(icon: Painter, label: String, onClick: () -> Unit, modifier: Modifier) {
    SelectedItemFrame(modifier, onClick = onClick) { PaymentMethodItemFrame(this, icon, label) }
}
