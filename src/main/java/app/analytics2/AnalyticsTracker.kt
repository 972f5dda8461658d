/*
 * Base for the trackers here: subclasses supply trackerName and call logEvent, which builds the
 * record and hands it to TreasureDataClient under that name.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.analytics.TreasureDataClient
import app.events.EventHandler
import logging.AppLog

internal abstract class AnalyticsTracker<T : AnalyticsEvent> : EventHandler<T> {
    abstract val trackerName: String

    fun logEvent(
        eventName: String,
        block: (MutableMap<String, Any?>) -> Unit
    ) {
        AppLog.tag("TreasureDataAnalytics")
        AppLog.log("Log event: %s", eventName)
        val params = mutableMapOf<String, Any?>()
        block(params)
        // LinkedHashMap keeps "event" first. "params" is added only when the block filled
        // something, so an empty block yields just {event=name}.
        val data = LinkedHashMap<String, Any>().apply {
            put("event", eventName)
            if (params.isNotEmpty()) put("params", params)
        }
        TreasureDataClient.withTreasureData {
            track(trackerName, data)
        }
    }
}
