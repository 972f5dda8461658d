package app.payments.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.composeutils.rememberListFlingBehavior
import app.lists.rememberListLayoutInfo

@Composable
fun PaymentMethodGrid(
    availableMethods: List<*>,
    itemContent: ComposableLambda,
    headerContent: ComposableLambda,
    footerContent: ComposableLambda,
    itemAspectRatio: Float,
    modifier: Modifier,
    contentPadding: PaddingValues,
    listState: LazyListState,
) {
    // Fails composition with IllegalArgumentException for zero, negative or NaN ratios, since NaN
    // > 0f is false.
    require(itemAspectRatio > 0f) { "itemAspectRatio $itemAspectRatio must be > 0" }
    val layoutInfo = rememberListLayoutInfo(listState)
    // remember keeps one resolver instance across recompositions instead of building a new one
    // each pass.
    val flingBehavior = rememberListFlingBehavior(layoutInfo, remember { TargetIndexResolver(3) })
    // Padding is applied before BoxWithConstraints, so its constraints exclude contentPadding.
    BoxWithConstraints(
        modifier = modifier.padding(contentPadding),
        content = PaymentMethodGridContent(
            itemAspectRatio,
            listState,
            flingBehavior,
            availableMethods,
            itemContent,
            headerContent,
            footerContent
        )
    )
}
