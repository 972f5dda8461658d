/*
 * Shared base for the analytics handlers. Subclasses narrow the incoming event and call logEvent,
 * which builds a fresh parameter bundle through the given block and sends it under the event name.
 */
package analytics

import analytics.AnalyticsEvent
import app.events.EventHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import timber.log.Timber

abstract class BaseAnalyticsTracker<T : AnalyticsEvent> : EventHandler<T> {

	val analytics: FirebaseAnalytics = Firebase.analytics

	fun logEvent(eventName: String, block: (ParametersBuilder) -> Unit) {
		Timber.tag("Firebase analytics")
		Timber.d("Log event: %s", eventName)
		val eventBundle = ParametersBuilder()
		block(eventBundle)
		analytics.logEvent(eventName, eventBundle.bundle)
	}
}
