package app.analytics

import logging.AppLog
import app.tracking.TrackerScope

/**
 * Runs blocks against the shared TreasureData tracker when it is available;
 * errors thrown by a block are logged.
 */
object TreasureDataClient {

    /**
     * Evaluated once and always null, so every withTreasureData block is skipped. The disabled
     * message is logged on first access only.
     */
    val lazyInstance: Lazy<TrackerScope?> = lazy {
        AppLog.i("TreasureData Analytics feature is disabled.")
        null
    }

    fun withTreasureData(block: TrackerScope.() -> Unit) {
        lazyInstance.value?.let {
            try {
                block(it)
            } catch (err: Throwable) {
                AppLog.e(err, "TreasureData call error!")
            }
        }
    }

}
