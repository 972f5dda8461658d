package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.domain.model.PaymentMethod

// Item renderers
@Composable
fun MethodItemRenderer(
    method: PaymentMethod.OtherPaymentEntry,
    itemModifier: Modifier
) {
    // Always enabled, and clicking this item does nothing.
    MethodCard(
        method = method,
        onClick = {},
        modifier = itemModifier,
        enabled = true
    )
}
