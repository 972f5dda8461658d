/*
 * Renders the account screen full size as an animated navigation destination, passing padding from
 * the shared State.
 */
package account.bankid

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal class ScreenComposable(private val state: State<PaddingValues>) {

    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {

        // state.value is read during composition, so new padding triggers recomposition.
        AccountScreen(modifier = Modifier.fillMaxSize(), paddingValues = state.value)

    }

}
