/*
 * Defines the wash cancellation reasons as a sealed set, each of which fixes its key string in its
 * constructor.
 */
package app.events3

/**
 * WashEvent wraps one of these in a nested class of the same name, so code inside WashEvent names
 * this type by its full package path.
 */
sealed class WashCancellationReason(val key: String) {
    data object Other : WashCancellationReason("wash_cancellation_other")
    data object NoStation : WashCancellationReason("wash_cancellation_no_stations_nearby")
    data object OneCarOnly : WashCancellationReason("wash_cancellation_could_be_only_one_car")
    data object TemporaryNotUsed : WashCancellationReason("wash_cancellation_will_not_use_it")
    data object TooExpensive : WashCancellationReason("wash_cancellation_too_expansive")
    data object PoorQuality : WashCancellationReason("wash_cancellation_poor_quality")
}
