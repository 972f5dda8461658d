/*
 * Sends periodic upload ticks while a lifecycle owner is started, and flushes events when it
 * stops. onStart holds the timer's lock and launches at most one coroutine in the owner's
 * lifecycleScope. That coroutine emits a tick into the timer's shared flow once per interval for
 * as long as the uploading flag stays true. onStop clears the flag, cancels the job and forgets
 * it, then runs UploadFlushAction through TreasureDataClient.
 */
package app.analytics.upload

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.TreasureDataClient
import logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UploadLifecycleObserver(events: UploadEventFlow, private val timer: TdEventsUploadTimer) : DefaultLifecycleObserver {
    private var scope: CoroutineScope? = null

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
        AppLog.info("TreasureData Analytics feature is disabled - uploader won't run!")
    }

    override fun onStart(owner: LifecycleOwner) {
        synchronized(timer) {
            // A non-null job means a ticker is already running, so a repeated onStart adds no
            // second loop; onStop sets the job back to null so the next start can launch again.
            if (timer.job == null) {
                timer.uploading = true
                timer.job = owner.lifecycleScope.launch(Dispatchers.Default) {
                    while (timer.uploading && isActive) {
                        // This shared flow has no replay or buffer, so emit waits until every
                        // current subscriber has received the tick.
                        timer.events.sharedFlow.emit(Unit)
                        delay(timer.interval)
                    }
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        timer.uploading = false
        timer.job?.cancel()
        timer.job = null
        AppLog.debug("TD Analytics upload events")
        TreasureDataClient.withTreasureData(UploadFlushAction)
    }
}
