/*
 * Navigation destination content that shows PhoneAuthScreen in the sign-up flow at full size. The
 * padding is read from the captured State on each call, so padding changes reach the screen. The
 * animation scope and back stack entry go unused.
 */
package phoneauth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal class PhoneScreenRoute(
    private val state: State<PaddingValues>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        PhoneAuthScreen(
            phoneAuthFlow = FlowConfig.SignUpFlow,
            modifier = Modifier.fillMaxSize(),
            paddings = state.value,
        )
    }
}
