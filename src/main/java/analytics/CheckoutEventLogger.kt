/*
 * Reports fuel session events under Firebase's ecommerce event names. A started session logs
 * begin_checkout with a one-item ITEMS array, and a completed one logs purchase with flat item
 * parameters. Cancellation and recovery get their own events.
 */
package analytics

import androidx.core.os.bundleOf
import analytics.AnalyticsEvent
import app.events3.FuelSessionEvent
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass

class CheckoutEventLogger : BaseAnalyticsTracker<FuelSessionEvent>() {

	override val base: KClass<FuelSessionEvent> = FuelSessionEvent::class

	override fun handle(event: AnalyticsEvent) {
		if (event !is FuelSessionEvent) {
			return
		}
		when (event) {
			is FuelSessionEvent.FuelSessionStarted -> logEvent("begin_checkout") { params ->
				val items = arrayOf(
					bundleOf(
					FirebaseAnalytics.Param.ITEM_NAME to "pump",
					FirebaseAnalytics.Param.ITEM_ID to event.pumpId,
					FirebaseAnalytics.Param.ITEM_CATEGORY to "fuel"
					)
				)
				params.param(FirebaseAnalytics.Param.ITEMS, items)
				params.param(FirebaseAnalytics.Param.AFFILIATION, event.stationBrand)
				// LOCATION_ID is added only when the station id is known; a null id leaves the key
				// out.
				event.stationId?.let { stationId ->
					params.param(FirebaseAnalytics.Param.LOCATION_ID, stationId)
				}
			}
			is FuelSessionEvent.FuelSessionCompleted -> logEvent("purchase") { params ->
				params.param(FirebaseAnalytics.Param.ITEM_NAME, "pump")
				params.param(FirebaseAnalytics.Param.ITEM_ID, event.pumpId)
				params.param(FirebaseAnalytics.Param.ITEM_CATEGORY, "fuel")
				// VALUE and CURRENCY are each optional, so a purchase may be logged with a price
				// but no currency, or with neither.
				event.price?.let { price ->
					params.param(FirebaseAnalytics.Param.VALUE, price.toFloat().toDouble())
				}
				event.currency?.let { currency ->
					params.param(FirebaseAnalytics.Param.CURRENCY, currency)
				}
				params.param(FirebaseAnalytics.Param.AFFILIATION, event.stationBrand)
				event.stationId?.let { stationId ->
					params.param(FirebaseAnalytics.Param.LOCATION_ID, stationId)
				}
				// If litersFueled is fractional, toLong drops the fraction, so 35.7 litres is sent
				// as 35.
				params.param("volume", event.litersFueled.toLong())
			}
			is FuelSessionEvent.FuelSessionCancelled -> logEvent("session_cancelled") { params ->
				params.param(FirebaseAnalytics.Param.SUCCESS, event.cancelled.toString())
				params.param(FirebaseAnalytics.Param.ITEM_CATEGORY, "fuel")
			}
			is FuelSessionEvent.FuelSessionRecovery -> logEvent("session_recovered", NoOpBlock)
		}
	}
}
