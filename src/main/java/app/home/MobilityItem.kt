/*
 * Builds the mobility service tile item; the first number is its title resource and the second its
 * icon.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun MobilityItem(
    viewModel: HomeViewModel,
): @Composable LazyItemScope.() -> Unit = {
    ServiceTile(
        2131886403,
        2131231159,
        NavigateToMobilityAction(viewModel),
    )
}
