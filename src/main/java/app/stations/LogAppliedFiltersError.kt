package app.stations

import nh.a_2

internal object LogAppliedFiltersError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        a_2.a.e(it, "Failed to get applied station filters!")
    }
}
