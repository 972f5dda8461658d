package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.domain.model.PaymentMethod

@Composable
fun CardItemRenderer(
    method: PaymentMethod.FleetCardEntry,
    itemModifier: Modifier
) {
    // Fleet card shown always enabled, and clicking it does nothing.
    MethodDetails(
        method = method,
        onClick = {},
        modifier = itemModifier,
        enabled = true
    )
}
