/*
 * Passes each deep link URI from the flow to DeepLinkNavigator, which navigates only when no back
 * stack entry already matches the link.
 */
package app.nav

import android.net.Uri
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import navigation.DestinationBuilderUseCase

class DeepLinkHandler(
    private val deepLinkFlow: Flow<Uri>,
    private val navController: NavController,
    private val navigationChannel: DestinationBuilderUseCase
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The bound reference builds one navigator per invoke and reuses it for every URI;
        // collectLatest cancels a navigation still running when a newer URI arrives.
        deepLinkFlow.collectLatest(DeepLinkNavigator(navController, navigationChannel)::invoke)
    }
}
