/*
 * Logs a failed attempt to open an external link, resolving the link text through the view model's
 * resources so the log shows the URL.
 */
package app.home

import logging.AppLog
import ui.UiText
import text.format

internal class ExternalUrlErrorLogger(
    private val externalUrl: UiText.ResourceText,
    private val viewModel: HomeViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.run {
            // The resource text can only be turned into a string through the resources, so the
            // view model's resources are used here.
            val url = externalUrl.format(resources)

            AppLog.e(e, "Failed to open external URL: %s", url)
        }
    }
}
