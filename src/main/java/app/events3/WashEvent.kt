package app.events3

import analytics.AnalyticsEvent

import app.wash.WashProduct

sealed class WashEvent : AnalyticsEvent(9) {
    /**
     * The private constructor keeps the brand fixed, so callers pass only the product.
     */
    data class WashPurchaseStarted private constructor(
        val product: WashProduct,
        val stationBrand: String
    ) : WashEvent() {
        // The station brand is always the same fixed value.
        constructor(product: WashProduct) : this(product, "ExampleFuel")
    }

    data class WashPurchaseCompleted private constructor(
        val product: WashProduct,
        val stationBrand: String
    ) : WashEvent() {
        // The station brand is always the same fixed value.
        constructor(product: WashProduct) : this(product, "ExampleFuel")
    }

    /**
     * This nested class shadows the top-level reason type, so the property needs the fully
     * qualified name.
     */
    data class WashCancellationReason(val reason: app.events3.WashCancellationReason) : WashEvent()

    data object WashSubscriptionCancelled : WashEvent()

    /** An offer's details were shown; none of the wash loggers names an event for it, so they pass it by. */
    data class ProductDetailsViewed(val product: WashProduct) : AnalyticsEvent(9)

    data object LegacyWashMigrationComplete : WashEvent()
    data object LegacyWashMigrationBegin : WashEvent()
}
