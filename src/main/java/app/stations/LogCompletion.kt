package app.stations

import nh.a_2

/**
 * Logs completion only; no state changes when the flow ends.
 */
internal object LogCompletion : () -> Unit {
    override fun invoke() {
        a_2.a.a("onComplete")
    }
}
