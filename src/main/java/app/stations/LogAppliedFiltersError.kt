/*
 * Error handler that logs the Throwable with a fixed applied-filters message.
 */
package app.stations

import timber.log.Timber

internal object LogAppliedFiltersError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it, "Failed to get applied station filters!")
    }
}
