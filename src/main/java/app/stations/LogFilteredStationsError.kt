package app.stations

import nh.a_2

/**
 * Logs with a fixed message only and leaves the UI state unchanged.
 */
internal object LogFilteredStationsError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        a_2.a.e(it, "Failed to get filtered stations!")
    }
}
