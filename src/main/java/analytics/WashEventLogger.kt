/*
 * Reports car wash purchases, subscription cancellation and legacy migration to Firebase
 * Analytics. Purchases reuse the begin_checkout and purchase event names that are also sent for
 * fuel. They are told apart by ITEM_CATEGORY "wash", and toCategoryString maps the plan type to
 * ITEM_CATEGORY2.
 */
package analytics

import androidx.core.os.bundleOf
import analytics.AnalyticsEvent
import app.events3.WashEvent
import app.wash.SubscriptionPlan
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass

class WashEventLogger : BaseAnalyticsTracker<WashEvent>() {

	override val base: KClass<WashEvent> = WashEvent::class

	@Suppress("ComplexMethod") // Explanation: analytics event handling
	override fun handle(event: AnalyticsEvent) {
		if (event !is WashEvent) {
			return
		}
		// Subscription cancellation logs session_cancelled, the name the fuel logger also uses,
		// with fixed wash parameters. A cancellation reason uses its reason's key as the event
		// name itself.
		when (event) {
			is WashEvent.WashPurchaseStarted -> logEvent("begin_checkout") { params ->
				val productCategory = event.product.type.toCategoryString()
				// Inside with, productId, price, currency and stationId resolve on the product,
				// while stationBrand still comes from the event.
				with(event.product) {
					// A null productCategory still goes into the item bundle under ITEM_CATEGORY2,
					// whereas the purchase branch leaves that key out.
					val items = arrayOf(
						bundleOf(
						FirebaseAnalytics.Param.ITEM_NAME to "wash",
						FirebaseAnalytics.Param.ITEM_ID to productId,
						FirebaseAnalytics.Param.ITEM_CATEGORY to "wash",
						FirebaseAnalytics.Param.ITEM_CATEGORY2 to productCategory,
						FirebaseAnalytics.Param.VALUE to price,
						FirebaseAnalytics.Param.CURRENCY to currency
						)
					)
					params.param(FirebaseAnalytics.Param.ITEMS, items)
					params.param(FirebaseAnalytics.Param.VALUE, price)
					params.param(FirebaseAnalytics.Param.CURRENCY, currency)
					params.param(FirebaseAnalytics.Param.AFFILIATION, event.stationBrand)
					params.param(FirebaseAnalytics.Param.LOCATION_ID, stationId)
				}
			}
			is WashEvent.WashPurchaseCompleted -> logEvent("purchase") { params ->
				params.param(FirebaseAnalytics.Param.ITEM_CATEGORY, "wash")
				params.param(FirebaseAnalytics.Param.ITEM_NAME, "wash")
				val productCategory = event.product.type.toCategoryString()
				productCategory?.let { params.param(FirebaseAnalytics.Param.ITEM_CATEGORY2, it) }
				params.param(FirebaseAnalytics.Param.VALUE, event.product.price)
				params.param(FirebaseAnalytics.Param.CURRENCY, event.product.currency)
				params.param(FirebaseAnalytics.Param.AFFILIATION, event.stationBrand)
				params.param(FirebaseAnalytics.Param.LOCATION_ID, event.product.stationId)
			}
			is WashEvent.WashSubscriptionCancelled ->
				logEvent("session_cancelled", WashSessionCancelledBlock)
			is WashEvent.WashCancellationReason -> logEvent(event.reason.key, NoOpBlock)
			is WashEvent.LegacyWashMigrationBegin -> logEvent("legacy_wash_migration_begin",
					NoOpBlock)
			is WashEvent.LegacyWashMigrationComplete -> {
				logEvent("legacy_wash_migration_complete", NoOpBlock)
			}
		}
	}

	/**
	 * Supplies ITEM_CATEGORY2 for both purchase branches: MONTHLY_SUBSCRIPTION becomes
	 * plate_subscription and SINGLE becomes plate_single.
	 */
	private fun SubscriptionPlan?.toCategoryString(): String? {
		// This when is exhaustive with no else, so a new SubscriptionPlan value will not compile
		// until it is mapped here; a product of unknown type has no category.
		return when (this) {
			SubscriptionPlan.MONTHLY_SUBSCRIPTION -> "plate_subscription"
			SubscriptionPlan.SINGLE -> "plate_single"
			null -> null
		}
	}
}
