/*
 * Reports fuel session steps as analytics records, reusing checkout-style names. A started session
 * logs begin_checkout with a one-item list, and a completed one logs purchase with flat item
 * fields; cancel and recovery records follow. WashEventTracker emits the same begin_checkout,
 * purchase and session_cancelled names, so item_category "fuel" is what tells the two sources
 * apart.
 */
package app.analytics2

import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import app.events3.FuelSessionEvent
import kotlin.reflect.KClass

internal class FuelEventTracker(private val trackingName: String) : AnalyticsTracker<FuelSessionEvent>() {
    override val base: KClass<FuelSessionEvent> = FuelSessionEvent::class
    override val trackerName: String
        get() = trackingName

    override fun handle(event: AnalyticsEvent) {
        if (event !is FuelSessionEvent) return
        val typedEvent = event as FuelSessionEvent

        if (typedEvent is FuelSessionEvent.FuelSessionStarted) {
            logEvent(eventName = "begin_checkout") {
                // items is an array holding one Bundle that describes the pump. The purchase
                // record instead puts the same item keys straight into params.
                it["items"] = arrayOf(
                    bundleOf(
                        "item_name" to "pump",
                        "item_id" to typedEvent.pumpId,
                        "item_category" to "fuel"
                    )
                )
                it["affiliation"] = typedEvent.stationBrand
                it["location_id"] = typedEvent.stationId
            }
        } else if (typedEvent is FuelSessionEvent.FuelSessionCompleted) {
            logEvent(eventName = "purchase") {
                it["item_name"] = "pump"
                it["item_id"] = typedEvent.pumpId
                it["item_category"] = "fuel"
                // price and currency are optional. When either is null its key is left out rather
                // than stored as null, and a present price is sent as a Double.
                typedEvent.price?.let { p ->
                    it["value"] = p.toDouble()
                }
                typedEvent.currency?.let { c ->
                    it["currency"] = c
                }
                it["affiliation"] = typedEvent.stationBrand
                it["location_id"] = typedEvent.stationId
                it["volume"] = typedEvent.litersFueled.toLong()
            }
        } else if (typedEvent is FuelSessionEvent.FuelSessionCancelled) {
            logEvent(eventName = "session_cancelled") {
                it["success"] = typedEvent.cancelled.toString()
                it["item_category"] = "fuel"
            }
        } else if (typedEvent is FuelSessionEvent.FuelSessionRecovery) {
            logEvent(eventName = "session_recovered") {
            }
        }
    }
}
