/*
 * Enumerates navigation analytics events as fieldless data objects under one sealed AnalyticsEvent
 * subtype. Because the set is sealed, a when over NavigationEvent can cover every destination
 * without an else branch.
 */
package app.events3

import analytics.AnalyticsEvent

sealed class NavigationEvent : AnalyticsEvent(9) {
    data object CustomerServiceNavigate : NavigationEvent()
    data object FindStationNavigationNavigate : NavigationEvent()
    data object FindStationMapNavigate : NavigationEvent()
    data object MyCardsNavigate : NavigationEvent()
    data object SnabbsaldoNavigate : NavigationEvent()
    data object TrailerEntered : NavigationEvent()
    data object WashNavigate : NavigationEvent()
}
