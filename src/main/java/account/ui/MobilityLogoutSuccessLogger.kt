/*
 * Logs a successful mobility logout at info level and ignores the Unit result.
 */
package account.ui

import logging.AppLog

object MobilityLogoutSuccessLogger: (Unit) -> Unit {
    override fun invoke(result: Unit) {
        AppLog.info("Mobility logout successful.")
    }

}
