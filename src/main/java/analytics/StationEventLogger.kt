/*
 * Logs navigation into station-related and other app sections, mapping each NavigationEvent
 * subtype to a fixed Firebase event name with no parameters.
 */
package analytics

import analytics.AnalyticsEvent
import app.events3.NavigationEvent
import kotlin.reflect.KClass

class StationEventLogger : BaseAnalyticsTracker<NavigationEvent>() {

	override val base: KClass<NavigationEvent> = NavigationEvent::class

	@Suppress("ComplexMethod") // Explanation: analytics event handling
	override fun handle(event: AnalyticsEvent) {
		if (event !is NavigationEvent) {
			return
		}
		// Most names are the target screen plus "_entered". The exceptions are
		// FindStationNavigationNavigate, which logs station_navigation_initiated, and
		// TrailerEntered, which logs trailer_rental_entered.
		when (event) {
			is NavigationEvent.FindStationMapNavigate -> logEvent("find_station_entered",
					NoOpBlock)
			is NavigationEvent.FindStationNavigationNavigate -> logEvent("station_navigation_initiated",
					NoOpBlock)
			is NavigationEvent.WashNavigate -> logEvent("wash_entered", NoOpBlock)
			is NavigationEvent.SnabbsaldoNavigate -> logEvent("snabbsaldo_entered", NoOpBlock)
			is NavigationEvent.CustomerServiceNavigate -> logEvent("customer_service_entered",
					NoOpBlock)
			is NavigationEvent.MyCardsNavigate -> logEvent("my_cards_entered", NoOpBlock)
			is NavigationEvent.TrailerEntered -> logEvent("trailer_rental_entered", NoOpBlock)
		}
	}
}
