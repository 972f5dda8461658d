/*
 * Renders a vertically scrolling, snapping list of payment entries sized to the surrounding box's
 * width. When invoked with a BoxWithConstraintsScope, it derives one card modifier from that
 * scope's maximum width, then hands the cards, the three renderers and that modifier to
 * PaymentMethodsListBuilder inside a LazyColumn. listState and flingBehavior come from the caller,
 * so scroll position and snapping are owned outside this class.
 */
package app.payments.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payments.model.CardModel
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperFlingBehavior

/**
 * Content of the card list, laid out inside a
 * [BoxWithConstraintsScope] and filled by [PaymentMethodsListBuilder].
 */
@OptIn(ExperimentalSnapperApi::class)
internal class CardListContent(
    private val widthFraction: Float,
    private val listState: LazyListState,
    private val flingBehavior: SnapperFlingBehavior,
    private val cards: List<CardModel>,
    private val cardRenderer: @Composable (entry: CardModel.EmvCardEntry, modifier: Modifier) -> Unit,
    private val placeholderRenderer: (@Composable (entry: CardModel.FleetCardEntry, modifier: Modifier) -> Unit)?,
    private val footerRenderer: @Composable (entry: CardModel.OtherPaymentEntry, modifier: Modifier) -> Unit
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Each card fills the width and is maxWidth times widthFraction tall, so a 360.dp box with
        // a fraction of 0.6 gives cards 216.dp tall; it is computed once per invocation and shared
        // by every card.
        val modifier = scope.cardModifier(widthFraction)
        // Adds 32.dp of space after the last item and 16.dp between neighbouring items.
        LazyColumn(
            Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            flingBehavior = flingBehavior
        ) {
            // placeholderRenderer may be null and is forwarded as is, so how fleet entries are
            // drawn without a renderer is decided inside PaymentMethodsListBuilder.
            PaymentMethodsListBuilder(
                cards = cards,
                cardRenderer = cardRenderer,
                cardModifier = modifier,
                placeholderRenderer = placeholderRenderer,
                footerRenderer = footerRenderer
            )
        }
    }
}
