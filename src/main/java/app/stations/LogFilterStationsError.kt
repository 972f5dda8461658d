package app.stations

import nh.a_2

/**
 * Logs the throwable with a fixed message; nothing is rethrown or shown.
 */
internal object LogFilterStationsError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        a_2.a.e(it, "Failed to filter stations!")
    }
}
