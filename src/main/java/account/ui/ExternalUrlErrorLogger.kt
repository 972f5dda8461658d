/*
 * Logs a failure to open an external URL, passing the given resource text as the format argument.
 */
package account.ui

import logging.AppLog
import ui.UiText

internal class ExternalUrlErrorLogger(
    private val message: UiText.ResourceText
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLog.error(error, "Failed to open external URL: %s", message)
    }
}
