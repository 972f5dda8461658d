/*
 * Logs two MiscEvent subtypes, a shared receipt and a fatal error, to Firebase Analytics as fixed
 * event names without parameters.
 */
package analytics

import analytics.AnalyticsEvent
import app.events3.MiscEvent
import kotlin.reflect.KClass

class ReceiptErrorLogger : BaseAnalyticsTracker<MiscEvent>() {

	override val base: KClass<MiscEvent> = MiscEvent::class

	override fun handle(event: AnalyticsEvent) {
		if (event !is MiscEvent) {
			return
		}
		when (event) {
			is MiscEvent.ReceiptShared -> {
				logEvent("receipt_shared", NoOpBlock)
			}
			is MiscEvent.FatalError -> {
				logEvent("fatal_error", NoOpBlock)
			}
		}
	}
}
