package app.config

import logging.AppLog

/**
 * Success listener for setDefaultsAsync, whose task carries no result.
 */
object FirebaseDefaultsLogger : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        AppLog.logger.debug("Firebase default values activated")
    }
}
