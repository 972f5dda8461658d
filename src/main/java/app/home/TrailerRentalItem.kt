/*
 * Builds the trailer rental tile item; the numbers are its title and icon resources, in that
 * order.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun TrailerRentalItem(
    viewModel: HomeViewModel,
): @Composable LazyItemScope.() -> Unit = {
    ServiceTile(
        2131886411,
        2131231161,
        NavigateToTrailerRentalAction(viewModel),
    )
}
