/*
 * Error callback for the current user observation; it only logs the throwable.
 */
package wash.presentation

import logging.AppLog

internal object LogCurrentUserObserveError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLog.error(error, "Failed to observe current user!")
    }
}
