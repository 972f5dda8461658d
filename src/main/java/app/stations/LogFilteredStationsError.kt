/*
 * Error handler that logs the Throwable as a filtered-stations fetch failure.
 */
package app.stations

import timber.log.Timber

internal object LogFilteredStationsError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it, "Failed to get filtered stations!")
    }
}
