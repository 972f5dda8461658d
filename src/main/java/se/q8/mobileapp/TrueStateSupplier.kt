package se.q8.mobileapp

import B.n0_2
import M.g0_2
import M.m1_2

/**
 * Passes true and m1_2.a to n0_2.x; counterpart of FalseStateSupplier.
 */
object TrueStateSupplier : Function0<g0_2<Boolean>> {
    override fun invoke(): g0_2<Boolean> {
        return n0_2.x(true, m1_2.a)
    }
}
