package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.model.CardModel
import app.ui.UiState
import app.velmetro.ui.SelectedItemFrame

/** The framed payment method of a purchase: its card's icon and name once loaded; a click changes it. */
@Composable
fun PaymentMethodButton(
    paymentMethod: UiState<CardModel>,
    onClick: () -> Unit,
    modifier: Modifier,
    itemContent: (@Composable UiState.CardPaymentMethod<CardModel>.() -> Unit)?,
) {
    SelectedItemFrame(modifier, onClick = onClick) { SelectedItemFrameContent(this, paymentMethod, itemContent) }
}
