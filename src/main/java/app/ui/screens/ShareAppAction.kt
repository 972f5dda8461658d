/*
 * Builds the Play Store details URL for the running package and launches it through UrlUseCase on
 * the given scope. Failures are sent to PlayStoreErrorScope for logging.
 */
package app.ui.screens

import android.content.Context
import ui.UiText
import app.usecase.UrlTarget
import app.usecase.UrlUseCase
import kotlinx.coroutines.CoroutineScope

// Opens this app's Play Store page.
internal class ShareAppAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val sharer: UrlUseCase,
) : () -> Unit {
    override fun invoke() {
        // context.packageName supplies the id query value, so the link targets the installed app's
        // own listing.
        val url = "https://play.google.com/store/apps/details?id=" + context.packageName
        val target = UrlTarget.Global(UiText.PlainText(url))
        sharer.launch(scope, target, PlayStoreErrorScope)
    }
}
