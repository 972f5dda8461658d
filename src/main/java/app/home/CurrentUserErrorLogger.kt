/*
 * Writes a failure from the current-user stream to the error log.
 */
package app.home

import logging.AppLog

internal object CurrentUserErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLog.e(e, "Failed to observe current user!")
    }
}
