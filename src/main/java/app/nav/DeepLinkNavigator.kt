/*
 * Navigates to a deep link only if no destination on the current back stack already handles it,
 * and logs each skip and each failure.
 */
package app.nav

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import routes.DeepLinkRoute
import logging.AppLog
import navigation.DestinationBuilderUseCase

class DeepLinkNavigator(
    private val navController: NavController,
    private val navigationChannel: DestinationBuilderUseCase
) {
    suspend operator fun invoke(value: Uri) {
        // Takes the first back stack entry whose destination has a route and has a deep link that
        // matches the URI.
        val exists = navController.currentBackStack.value.firstOrNull {
            val routeDefined = it.destination.route != null
            // The request carries only the URI, with null action and MIME type, so matching
            // depends on the URI alone.
            val deepLinkMatch = it.destination.matchDeepLink(
                NavDeepLinkRequest(
                    value,
                    null,
                    null
                )
            ) != null

            routeDefined && deepLinkMatch
        }

        // Any exception from navigation is logged here rather than thrown to the collector.
        runCatching {
            // For example, if a URI matches an entry already on the stack, it is logged and
            // ignored instead of being pushed a second time.
            if (exists == null) {
                AppLog.d("Will navigate to a unique deep link: %s", value)
                navigationChannel.execute(DeepLinkRoute(value))
            } else {
                AppLog.d(
                    "A deep link was requested for a destination (%s) already on stack. Ignoring: %s",
                    exists.destination.route,
                    value
                )
            }
        }.onFailure {
            AppLog.e(it, "Failed to navigate to deep link: %s", value)
        }
    }
}
