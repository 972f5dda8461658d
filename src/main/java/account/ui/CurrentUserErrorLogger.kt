/*
 * Logs any failure of the current-user flow with one fixed error message.
 */
package account.ui

import logging.AppLog

internal object CurrentUserErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLog.error(error, "Failed to observe current user!")
    }
}
