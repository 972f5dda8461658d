/*
 * Models fuel-session analytics events as a sealed set of AnalyticsEvent subtypes, from start
 * through recovery and cancellation to completion. The start and completion events carry the pump
 * id and an optional station id. Their private primary constructors leave callers only the shorter
 * constructors, which fill in the brand.
 */
package app.events3

import analytics.AnalyticsEvent

sealed class FuelSessionEvent : AnalyticsEvent(9) {

    data class FuelSessionStarted private constructor(
        val pumpId: String,
        val stationId: String?,
        val stationBrand: String
    ) : FuelSessionEvent() {
        // The station brand is always the same fixed value.
        constructor(pumpId: String, stationId: String?) : this(pumpId, stationId, "ExampleFuel")
    }

    data object FuelSessionRecovery : FuelSessionEvent()

    data class FuelSessionCancelled(val cancelled: Boolean) : FuelSessionEvent()

    /**
     * Price and currency are each nullable and may be missing independently, while litersFueled is
     * a non-null value that every completion event must supply.
     */
    data class FuelSessionCompleted private constructor(
        val pumpId: String,
        val stationId: String?,
        val stationBrand: String,
        val price: Float?,
        val currency: String?,
        val litersFueled: Float
    ) : FuelSessionEvent() {
        // The station brand is always the same fixed value.
        constructor(
            pumpId: String,
            stationId: String?,
            price: Float?,
            currency: String?,
            litersFueled: Float
        ) : this(pumpId, stationId, "ExampleFuel", price, currency, litersFueled)
    }
}
