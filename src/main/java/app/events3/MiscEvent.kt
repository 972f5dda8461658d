/*
 * Holds two fieldless analytics events, a fatal error and a shared receipt.
 */
package app.events3

import analytics.AnalyticsEvent

sealed class MiscEvent : AnalyticsEvent(9) {
    data object FatalError : MiscEvent()
    data object ReceiptShared : MiscEvent()
}
