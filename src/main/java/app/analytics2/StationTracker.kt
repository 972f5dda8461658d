/*
 * Turns navigation events into "entered" analytics records for the station finder, wash,
 * snabbsaldo, customer service, my cards and trailer rental screens, plus one record when station
 * navigation starts. Every branch calls logEvent with an empty block, so each record contains only
 * the event name, sent under this tracker's name.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.events3.NavigationEvent
import kotlin.reflect.KClass

internal class StationTracker(private val trackingName: String) : AnalyticsTracker<NavigationEvent>() {
    override val base: KClass<NavigationEvent> = NavigationEvent::class
    override val trackerName: String
        get() = trackingName

    override fun handle(event: AnalyticsEvent) {
        if (event !is NavigationEvent) return
        val typedEvent = event as NavigationEvent

        // Emitted names don't follow the subtype names: FindStationMapNavigate logs
        // find_station_entered and TrailerEntered logs trailer_rental_entered.
        if (typedEvent is NavigationEvent.FindStationMapNavigate) {
            logEvent(eventName = "find_station_entered") {
            }
        } else if (typedEvent is NavigationEvent.FindStationNavigationNavigate) {
            logEvent(eventName = "station_navigation_initiated") {
            }
        } else if (typedEvent is NavigationEvent.WashNavigate) {
            logEvent(eventName = "wash_entered") {
            }
        } else if (typedEvent is NavigationEvent.SnabbsaldoNavigate) {
            logEvent(eventName = "snabbsaldo_entered") {
            }
        } else if (typedEvent is NavigationEvent.CustomerServiceNavigate) {
            logEvent(eventName = "customer_service_entered") {
            }
        } else if (typedEvent is NavigationEvent.MyCardsNavigate) {
            logEvent(eventName = "my_cards_entered") {
            }
        } else if (typedEvent is NavigationEvent.TrailerEntered) {
            logEvent(eventName = "trailer_rental_entered") {
            }
        }
    }
}
