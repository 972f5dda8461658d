package app.payments.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.domain.model.PaymentMethod
import app.payments.model.CardModel

@Composable
fun MethodSelector(
    availableMethods: List<PaymentMethod>,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    state: LazyListState = rememberLazyListState(),
    enabled: Boolean = true,
    itemAspectRatio: Float = 0.5f,
    onClick: (PaymentMethod) -> Unit
) {
    // Each entry type has its own renderer. All of them share `enabled` and pass the tapped method
    // to onClick. Each card is half as tall as it is wide by default.
    PaymentMethodGrid(
        availableMethods = availableMethods,
        footerContent = { method: CardModel.OtherPaymentEntry, itemModifier: Modifier ->
            DashedBorder({ onClick(method) }, itemModifier, enabled = enabled)
        },
        headerContent = { method: CardModel.FleetCardEntry, itemModifier: Modifier ->
            PaymentCards.PaymentCard(method, { onClick(method) }, itemModifier, enabled)
        },
        itemContent = { method: CardModel.EmvCardEntry, itemModifier: Modifier ->
            CardItem(method, MethodClickAction(onClick, method), itemModifier, enabled)
        },
        itemAspectRatio = itemAspectRatio,
        modifier = modifier,
        contentPadding = contentPadding,
        listState = state,
    )
}
