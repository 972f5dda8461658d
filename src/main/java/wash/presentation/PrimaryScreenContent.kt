package wash.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.events3.NavigationEvent
import app.navigation.NavigationHandler

/**
 * PrimaryScreenContent — composable of the primary wash payment screen.
 */
class PrimaryScreenContent(private val uiState: State<PaddingValues>) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // NavigationHandler with WashNavigate is composed next to the screen. SecondaryScreenContent
        // shows the same screen without it.
        NavigationHandler(NavigationEvent.WashNavigate, null)

        washEntryPointScreen(
            entry,
            Modifier.fillMaxSize(),
            uiState.value,
        )
    }
}
