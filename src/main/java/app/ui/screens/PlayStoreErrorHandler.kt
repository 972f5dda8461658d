/*
 * Logs a failed Play Store launch at error level, together with its throwable.
 */
package app.ui.screens

import timber.log.Timber

internal object PlayStoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed to open play store!")
    }
}
