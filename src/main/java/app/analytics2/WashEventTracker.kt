/*
 * Reports car wash purchases and subscription steps in the same checkout vocabulary as the fuel
 * tracker, with item_category "wash" to tell them apart. A started purchase logs begin_checkout
 * with a one-item Bundle array plus top-level value, currency, brand and station. A completed one
 * logs purchase with flat item fields. Subscription cancellation, a cancellation reason whose
 * event name is set at run time, and the legacy migration steps follow.
 */
package app.analytics2

import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import app.events3.WashEvent
import app.wash.SubscriptionPlan
import kotlin.reflect.KClass

internal class WashEventTracker(private val trackingName: String) : AnalyticsTracker<WashEvent>() {
    override val base: KClass<WashEvent> = WashEvent::class
    override val trackerName: String
        get() = trackingName

    override fun handle(event: AnalyticsEvent) {
        if (event !is WashEvent) return
        val typedEvent = event as WashEvent

        if (typedEvent is WashEvent.WashPurchaseStarted) {
            logEvent(eventName = "begin_checkout") {
                // The item Bundle repeats value and currency, which are also set at the top level
                // below, so both the item and the checkout carry the price.
                val obj = bundleOf(
                    "item_name" to "wash",
                    "item_id" to typedEvent.product.productId,
                    "item_category" to "wash",
                    "item_category2" to
                            when (typedEvent.product.type) {
                                // item_category2 comes from the plan type: MONTHLY_SUBSCRIPTION
                                // gives plate_subscription, SINGLE gives plate_single, and a null
                                // type stores null. This when is an expression with no else, so a
                                // new plan constant will not compile until it gets a branch here
                                // and in the purchase branch.
                                SubscriptionPlan.MONTHLY_SUBSCRIPTION -> "plate_subscription"
                                SubscriptionPlan.SINGLE -> "plate_single"
                                null -> null
                            },
                    "value" to typedEvent.product.price,
                    "currency" to typedEvent.product.currency,
                )
                it["items"] = arrayOf(obj)
                it["value"] = typedEvent.product.price
                it["currency"] = typedEvent.product.currency
                it["affiliation"] = typedEvent.stationBrand
                it["location_id"] = typedEvent.product.stationId
            }
        } else if (typedEvent is WashEvent.WashPurchaseCompleted) {
            logEvent(eventName = "purchase") {
                it["item_name"] = "wash"
                it["item_category"] = "wash"
                it["item_category2"] =
                    when (typedEvent.product.type) {
                        SubscriptionPlan.MONTHLY_SUBSCRIPTION -> "plate_subscription"
                        SubscriptionPlan.SINGLE -> "plate_single"
                        null -> null
                    }
                it["value"] = typedEvent.product.price
                it["currency"] = typedEvent.product.currency
                it["affiliation"] = typedEvent.stationBrand
                it["location_id"] = typedEvent.product.stationId
            }
        } else if (typedEvent is WashEvent.WashSubscriptionCancelled) {
            // item_category2 is fixed to plate_subscription rather than read from the event.
            logEvent(eventName = "session_cancelled") {
                it["item_category"] = "wash"
                it["item_category2"] = "plate_subscription"
            }
        } else if (typedEvent is WashEvent.WashCancellationReason) {
            // The event name comes from reason.key at run time, not from a fixed string.
            logEvent(eventName = typedEvent.reason.key) {
            }
        } else if (typedEvent is WashEvent.LegacyWashMigrationBegin) {
            logEvent(eventName = "legacy_wash_migration_begin") {
            }
        } else if (typedEvent is WashEvent.LegacyWashMigrationComplete) {
            logEvent(eventName = "legacy_wash_migration_complete") {
            }
        }
    }
}
