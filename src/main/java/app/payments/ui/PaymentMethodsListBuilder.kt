/*
 * Adds the card list to a lazy column. The caller passes one composable per card kind, and each
 * card goes to the one that matches its subtype, along with the shared cardModifier.
 */
package app.payments.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.model.CardModel

/** One item per card, drawn by the renderer of its kind; kinds without a renderer draw nothing. */
internal fun LazyListScope.PaymentMethodsListBuilder(
    cards: List<CardModel>,
    cardRenderer: @Composable (entry: CardModel.EmvCardEntry, modifier: Modifier) -> Unit,
    cardModifier: Modifier,
    placeholderRenderer: (@Composable (entry: CardModel.FleetCardEntry, modifier: Modifier) -> Unit)?,
    footerRenderer: @Composable (entry: CardModel.OtherPaymentEntry, modifier: Modifier) -> Unit,
) {
    // Every item gets the same cardModifier, so all rows share one size. A null
    // placeholderRenderer still leaves an item for each fleet card, with nothing drawn in it.
    items(cards) { card ->
        when (card) {
            is CardModel.EmvCardEntry -> cardRenderer(card, cardModifier)
            is CardModel.FleetCardEntry -> placeholderRenderer?.invoke(card, cardModifier)
            is CardModel.OtherPaymentEntry -> footerRenderer(card, cardModifier)
            else -> Unit
        }
    }
}
