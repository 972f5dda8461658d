/*
 * Logs station search usage. A quick filter on the map logs the chosen filter type under "filter",
 * and starting a search logs a bare event.
 */
package analytics

import analytics.AnalyticsEvent
import app.events3.FindStationEvent
import kotlin.reflect.KClass

class StationSearchLogger : BaseAnalyticsTracker<FindStationEvent>() {

	override val base: KClass<FindStationEvent> = FindStationEvent::class

	override fun handle(event: AnalyticsEvent) {
		if (event !is FindStationEvent) {
			return
		}
		when (event) {
			is FindStationEvent.FindStationMapQuickFilterUsed ->
				logEvent("find_station_quick_filter_usage") { params ->
					params.param("filter", event.filterType)
				}
			is FindStationEvent.FindStationSearchInitiated -> logEvent("station_search_initiated",
					NoOpBlock)
		}
	}
}
