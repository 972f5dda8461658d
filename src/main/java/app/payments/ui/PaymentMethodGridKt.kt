/*
 * Sets up a snapping fling over listState and hands the cards, the per-type slot renderers and the
 * aspect ratio to CardListContent. CardListContent draws them inside a constraints-aware box
 * padded by contentPadding.
 */
package app.payments.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.payments.model.CardModel
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun PaymentMethodGrid(
    availableMethods: List<CardModel>,
    itemContent: @Composable (CardModel.EmvCardEntry, Modifier) -> Unit,
    headerContent: (@Composable (CardModel.FleetCardEntry, Modifier) -> Unit)?,
    footerContent: @Composable (CardModel.OtherPaymentEntry, Modifier) -> Unit,
    itemAspectRatio: Float,
    modifier: Modifier,
    contentPadding: PaddingValues,
    listState: LazyListState,
) {
    // Rejects zero or negative ratios up front; for example, 0f throws IllegalArgumentException
    // naming the value.
    require(itemAspectRatio > 0f) { "itemAspectRatio $itemAspectRatio must be > 0" }
    val layoutInfo = rememberLazyListSnapperLayoutInfo(listState)
    // remember keeps one WindowRangeFactory across recompositions, so the fling behavior gets the
    // same snap index object each time.
    val flingBehavior = rememberSnapperFlingBehavior(layoutInfo = layoutInfo, snapIndex = remember { WindowRangeFactory() })
    BoxWithConstraints(
        modifier = modifier.padding(contentPadding),
    ) {
        // CardListContent is built and then invoked with the BoxWithConstraintsScope receiver.
        CardListContent(
            itemAspectRatio,
            listState,
            flingBehavior,
            availableMethods,
            itemContent,
            headerContent,
            footerContent
        )(this)
    }
}
