/*
 * Logs a failure to open an external url at error level through Timber, including the url.
 */
package app.onboarding.signup

import timber.log.Timber

class OpenUrlErrorLogger(private val url: String) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Failed to open external url: %s", url)
    }
}
