/*
 * Logs a throwable from current-user observation as an error and returns Unit.
 */
package app.account.viewmodel

import logging.AppLog

object CurrentUserErrorLogger :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppLog.e(e, "Failed to observe current user!")
    }
}
