/*
 * Records a failed mobility logout and its throwable through AppLog's error log.
 */
package account.ui

import logging.AppLog

object MobilityLogoutErrorLogger: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLog.e(error, "Mobility logout failed!")
    }

}
