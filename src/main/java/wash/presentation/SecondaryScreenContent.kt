package wash.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

/**
 * SecondaryScreenContent — composable of the secondary wash payment screen.
 */
class SecondaryScreenContent(private val uiState: State<PaddingValues>) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Same screen and arguments as PrimaryScreenContent, but without NavigationHandler. The
        // padding is read from uiState when composed.
        washEntryPointScreen(
            entry,
            Modifier.fillMaxSize(),
            uiState.value,
        )
    }
}
