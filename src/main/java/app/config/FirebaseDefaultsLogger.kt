/*
 * Logs a debug message when a Remote Config set-defaults task succeeds.
 */
package app.config

import com.google.android.gms.tasks.OnSuccessListener
import logging.AppLog

object FirebaseDefaultsLogger : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        AppLog.logger.debug("Firebase default values activated")
    }
}
