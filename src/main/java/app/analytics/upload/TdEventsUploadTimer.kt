/*
 * Holds the shared upload state: the tick flow, a fixed 30-second interval, a running flag and the
 * active ticker job.
 */
package app.analytics.upload

import kotlinx.coroutines.Job
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class TdEventsUploadTimer(val events: UploadEventFlow) {
    val interval: Duration = UPLOAD_INTERVAL
    var uploading: Boolean = false
    var job: Job? = null

    companion object {
        val UPLOAD_INTERVAL: Duration = 30.seconds
    }
}
