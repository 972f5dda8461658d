/*
 * Error handler that logs the Throwable as a station filtering failure.
 */
package app.stations

import timber.log.Timber

internal object LogFilterStationsError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it, "Failed to filter stations!")
    }
}
