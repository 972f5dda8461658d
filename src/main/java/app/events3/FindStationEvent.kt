/*
 * Declares the find-station analytics events as a closed set of AnalyticsEvent subtypes.
 */
package app.events3

import analytics.AnalyticsEvent

sealed class FindStationEvent : AnalyticsEvent(9) {
    data object FindStationSearchInitiated : FindStationEvent()
    data class FindStationMapQuickFilterUsed(val filterType: String) : FindStationEvent()
}
