/*
 * Renders the membership screen full size as an animated navigation destination, with padding read
 * from the shared State.
 */
package account.bankid

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import membership.MembershipScreen

internal class ContentComposable(private val state: State<PaddingValues>) {

    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {

        // Reading state.value here, not at construction, lets the screen pick up padding changes
        // by recomposition.
        MembershipScreen(modifier = Modifier.fillMaxSize(), contentPadding = state.value)

    }

}
