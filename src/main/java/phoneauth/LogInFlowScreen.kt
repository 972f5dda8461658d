/*
 * Adapts PhoneAuthScreen into a navigation destination that ignores the scope and the entry and
 * shows LogInFlow at full size. It reads uiState.value during composition, so a new PaddingValues
 * recomposes it.
 */
package phoneauth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal class LogInFlowScreen(
    private val uiState: State<PaddingValues>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PhoneAuthScreen(FlowConfig.LogInFlow, Modifier.fillMaxSize(), uiState.value)
    }
}
