/*
 * Logs station search activity: quick filter use on the map, with the filter type as its only
 * parameter, and the start of a search, sent by name alone. Events that are not FindStationEvent
 * return immediately.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.events3.FindStationEvent
import kotlin.reflect.KClass

internal class StationSearchTracker(private val trackingName: String) : AnalyticsTracker<FindStationEvent>() {
    override val base: KClass<FindStationEvent> = FindStationEvent::class
    override val trackerName: String
        get() = trackingName

    override fun handle(event: AnalyticsEvent) {
        if (event !is FindStationEvent) return
        val typedEvent = event as FindStationEvent

        if (typedEvent is FindStationEvent.FindStationMapQuickFilterUsed) {
            logEvent(eventName = "find_station_quick_filter_usage") {
                it["filter"] = typedEvent.filterType
            }
        } else if (typedEvent is FindStationEvent.FindStationSearchInitiated) {
            logEvent(eventName = "station_search_initiated") {
            }
        }
    }
}
