/*
 * Error callback for opening an external url; it only logs the throwable.
 */
package app.velmetro.viewmodel

import logging.AppLog

class OpenUrlErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLog.e(error, "Failed to open external url!")
    }
}
