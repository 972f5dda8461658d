/*
 * Lists the cancellation reasons for wash feedback, pairing each shown string resource with the
 * WashCancellationReason used for tracking.
 */
package se.q8.mobileapp.features.wash.presentation.feedback

import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.events3.WashCancellationReason
import se.q8.mobileapp.R

@Keep
enum class CancellationReasonItem(@StringRes val text: Int, val trackingValue: WashCancellationReason) {
    TOO_EXPENSIVE(R.string.wash_feedback_reason_too_expensive, WashCancellationReason.TooExpensive),
    POOR_QUALITY(R.string.wash_feedback_reason_poor_quality, WashCancellationReason.PoorQuality),
    ONE_CAR_ONLY(R.string.wash_feedback_reason_one_car_only, WashCancellationReason.OneCarOnly),
    NO_STATION_NEARBY(R.string.wash_feedback_reason_no_station, WashCancellationReason.NoStation),
    TEMPORARY_NOT_USED(R.string.wash_feedback_reason_temporary_not_used, WashCancellationReason.TemporaryNotUsed),
    /**
     * Declaration order sets each constant's ordinal and the order values() returns.
     */
    OTHER(R.string.wash_feedback_reason_other, WashCancellationReason.Other)
}
