package dashboard

import androidx.compose.runtime.Composable
import app.nav.setupDeepLinkNavigation
import deeplink.DeepLinkHandler
import org.koin.compose.koinInject

/**
 * The app's main content once it may show: the navigation host with the graphs of AppNavGraph, its
 * bottom sheets, the bottom navigation bar, deep links and the in-app message banner.
 */
@Composable
fun DashboardScreen(deepLinkHandler: DeepLinkHandler = koinInject()) {
    setupDeepLinkNavigation(deepLinkHandler.deepLinks)
}
