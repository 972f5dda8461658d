/*
 * Lays out a card payment state in a box: showStateScaffold gets the UiState and a centered,
 * full-size modifier, and draws the card as an IconLabelRow with its paymentMethodIcon and label.
 */
package app.payments.ui

import app.payments.model.CardModel
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.UiState
import app.qrcode.showStateScaffold

@Composable
fun SelectedItemFrameContent(
    scope: BoxScope,
    flowItems: UiState<CardModel>,
    itemContent: (@Composable UiState.CardPaymentMethod<CardModel>.() -> Unit)?,
) {
    // align exists only in BoxScope, so it is built inside with(scope) before fillMaxSize is
    // chained.
    val modifier = with(scope) { Modifier.align(Alignment.Center) }.fillMaxSize()
    showStateScaffold(
        flowItems,
        modifier,
        true,
    ) { card -> IconLabelRow(scope, paymentMethodIcon(card), card.label) }
}
