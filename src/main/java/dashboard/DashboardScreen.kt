package dashboard

import androidx.compose.runtime.Composable
import app.nav.setupDeepLinkNavigation
import deeplink.DeepLinkHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import screen.ScreenViewModel

/**
 * The app's main content once it may show: the navigation host with the graphs of AppNavGraph, its
 * bottom sheets, the bottom navigation bar, deep links and the in-app message banner. Its view
 * model ([ScreenViewModel]) sends a legacy account that is to be migrated to the migration.
 */
@Composable
fun DashboardScreen(
    deepLinkHandler: DeepLinkHandler = koinInject(),
    @Suppress("UNUSED_PARAMETER") screenViewModel: ScreenViewModel = koinViewModel(),
) {
    setupDeepLinkNavigation(deepLinkHandler.deepLinks)
}
