package app.payments.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.payments.domain.model.PaymentMethod

@Composable
fun MethodSelector(
    availableMethods: List<PaymentMethod>,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    state: LazyListState = rememberLazyListState(),
    enabled: Boolean = true,
    spacing: Dp = 0.5.dp,
    onClick: (PaymentMethod) -> Unit
) {
    // Each entry type has its own renderer. All of them share `enabled` and pass the tapped method
    // to onClick. Default spacing between items is 0.5.dp.
    PaymentMethodGrid(
        methods = availableMethods,
        otherPaymentItem = { method: PaymentMethod.OtherPaymentEntry, itemModifier: Modifier ->
            MethodCard(method, { onClick(method) }, itemModifier, enabled)
        },
        fleetCardItem = { method: PaymentMethod.FleetCardEntry, itemModifier: Modifier ->
            MethodDetails(method, { onClick(method) }, itemModifier, enabled)
        },
        bankCardItem = { method: PaymentMethod.BankCardEntry, itemModifier: Modifier ->
            BankCardItem(method, MethodClickAction(onClick, method), itemModifier, enabled)
        },
        spacing = spacing,
        modifier = modifier,
        contentPadding = contentPadding,
        state = state,
    )
}
