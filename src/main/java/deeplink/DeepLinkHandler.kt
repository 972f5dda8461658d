package deeplink

import android.content.Intent
import flows.ClearCacheOnAllUnsubscribeSharedFlow
import logging.AppLog

/**
 * Passes the link of an intent that reaches MainActivity, at a cold start or as a new intent, to
 * the navigation host, which collects [deepLinks] (app.nav.DeepLinkHandler) and navigates to it.
 */
class DeepLinkHandler {
    val deepLinks = ClearCacheOnAllUnsubscribeSharedFlow<String?>()

    suspend fun handle(intent: Intent, isColdStart: Boolean) {
        AppLog.d("Deep link (cold start: %s): %s", isColdStart, intent.dataString)
        deepLinks.emit(intent.dataString)
    }
}
