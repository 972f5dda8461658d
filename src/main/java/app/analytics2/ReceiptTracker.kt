/*
 * Logs two miscellaneous events, a shared receipt and a fatal error, by name only with no
 * parameters. Any other MiscEvent subtype, or any event that is not a MiscEvent, is dropped
 * without a record.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.events3.MiscEvent
import kotlin.reflect.KClass

internal class ReceiptTracker(private val trackingName: String) : AnalyticsTracker<MiscEvent>() {
    override val base: KClass<MiscEvent> = MiscEvent::class
    override val trackerName: String
        get() = trackingName

    override fun handle(event: AnalyticsEvent) {
        if (event !is MiscEvent) return
        val typedEvent = event as MiscEvent

        if (typedEvent is MiscEvent.ReceiptShared) {
            logEvent(eventName = "receipt_shared") {
            }
        } else if (typedEvent is MiscEvent.FatalError) {
            logEvent(eventName = "fatal_error") {
            }
        }
    }
}
