/*
 * Builds the wash tile item from a title resource, an icon resource and the wash navigation
 * action.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

fun WashItem(
    viewModel: HomeViewModel,
): @Composable LazyItemScope.() -> Unit = {
    ServiceTile(
        2131886404,
        2131231162,
        NavigateToWashAction(viewModel),
    )
}
