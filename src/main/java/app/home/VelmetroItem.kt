package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Velmetro tile. The first number is passed as titleRes and the second as iconRes.
 */
fun VelmetroItem(
    viewModel: HomeViewModel,
): @Composable LazyItemScope.() -> Unit = {
    ServiceTile(
        2131886402,
        2131231155,
        NavigateToVelmetroAction(viewModel),
    )
}
