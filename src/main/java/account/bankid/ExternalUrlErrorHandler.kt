/*
 * Logs a failure to open an external URL, naming the URL's resource text.
 */
package account.bankid

import timber.log.Timber
import ui.UiText

internal class ExternalUrlErrorHandler(private val url: UiText.ResourceText): (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed to open external URL: %s", url)
    }

}
