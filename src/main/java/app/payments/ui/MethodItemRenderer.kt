/*
 * Renders an other-payment entry as an enabled dashed-border item that does nothing when clicked,
 * using the given modifier.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.model.CardModel

// Item renderers
@Composable
fun MethodItemRenderer(
    method: CardModel.OtherPaymentEntry,
    itemModifier: Modifier
) {
    DashedBorder(
        onClick = {},
        modifier = itemModifier,
        enabled = true
    )
}
