/*
 * Logs a logout failure, with its throwable, at error level through AppLog.
 */
package account.ui

import logging.AppLog

object LogoutErrorLogger: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLog.e(error, "Failed to log out!")
    }

}
