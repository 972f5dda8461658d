/*
 * Wraps an owner object and a kind number into one no-argument function. invoke casts the owner to
 * the type that kind expects and runs its action, so a wrong pairing fails with
 * ClassCastException. Kinds above 6, and negative kinds, use the last branch.
 */
package app.stations

import J.d0_2

import M.j1_2

import androidx.compose.ui.focus.FocusTargetNode
import androidx.lifecycle.viewModelScope

import java.security.cert.X509Certificate

// Runs one of several callbacks, chosen by kind.
internal class StationsCallback(
    private val owner: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> run {
            val viewModel = owner as StationsViewModel
            // The use case runs in viewModelScope with ConfigureStationsState handlers, and this
            // branch itself returns Unit.
            viewModel.stationsUseCase.execute(viewModel.viewModelScope, ConfigureStationsState(viewModel))
            Unit
        }
        1 -> run {
            (owner as Gb.f_2).e!!.a().map { it as X509Certificate }
        }
        2 -> run {
            (owner as d0_2).f()
            true
        }
        3 -> run {
            val current = (owner as j1_2<*>).value as d0.c_2
            with(current.a) { d0.c_2(this) }
        }
        4 -> run { (owner as () -> Any?)() }
        5 -> run { (owner as FocusTargetNode).w1() }
        6 -> run { g4.a_2.m(owner as Array<Any?>) }
        else -> run {
            owner as y.u_2<Any?>
            // Without a set value, take the current one, moved to the nearest match for the offset when they differ.
            owner.l.value ?: run {
                val stops = owner.j.i()
                if (!stops.isNaN()) {
                    val current = owner.g.value
                    val animator = owner.d()
                    val position = animator.d(current)
                    // For example, stops 3 and position 1 give a positive difference, so b is
                    // called with true. If b returns null, current is kept.
                    if (position != stops && !position.isNaN()) {
                        val snapped = animator.b(stops, stops - position > 0)
                        if (snapped != null) return@run snapped
                    }
                    current
                } else {
                    owner.g.value
                }
            }
        }
    }
}
