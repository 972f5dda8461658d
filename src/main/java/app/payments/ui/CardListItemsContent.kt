/*
 * Stores the card list, its three renderers, layout values and a scroll state, and on invocation
 * draws PaymentMethodGrid with exactly those stored values.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState

private class CardListItemsContent(
    val cards: List<CardModel>,
    val cardRenderer: @Composable (entry: CardModel.EmvCardEntry, modifier: Modifier) -> Unit,
    val placeholderRenderer: (@Composable (entry: CardModel.FleetCardEntry, modifier: Modifier) -> Unit)?,
    val footerRenderer: @Composable (entry: CardModel.OtherPaymentEntry, modifier: Modifier) -> Unit,
    val railWidth: Float,
    val width: Modifier,
    val contentPadding: PaddingValues,
    val listState: LazyListState,
    val changed: Int
) : @Composable (Any?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Any?, flags: Int) {
        // Arguments are positional, so they must follow PaymentMethodGrid's parameter order: the
        // renderers first, then railWidth, width, contentPadding and listState.
        PaymentMethodGrid(
            cards,
            cardRenderer,
            placeholderRenderer,
            footerRenderer,
            railWidth,
            width,
            contentPadding,
            listState
        )
    }
}
