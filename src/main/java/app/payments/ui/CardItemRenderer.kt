/*
 * Renders a fleet card entry as a payment card with an empty click handler and defaultEvent set to
 * true.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.model.CardModel

@Composable
fun CardItemRenderer(
    method: CardModel.FleetCardEntry,
    itemModifier: Modifier
) {
    PaymentCards.PaymentCard(
        card = method,
        onClick = {},
        modifier = itemModifier,
        defaultEvent = true
    )
}
