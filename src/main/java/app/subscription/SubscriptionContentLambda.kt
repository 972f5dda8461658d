package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.wash.WashProduct

// Calls ProductCard again with the arguments it was given.
internal fun productCardRecomposition(
    state: WashProduct,
    modifier: Modifier,
    onBackClick: () -> Unit
): @Composable () -> Unit = {
    ProductCard(state, modifier, onBackClick)
}
