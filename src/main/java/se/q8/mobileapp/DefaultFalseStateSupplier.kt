package se.q8.mobileapp

import B.n0_2
import M.g0_2
import M.m1_2

/**
 * Same body as FalseStateSupplier: both pass false and m1_2.a.
 */
object DefaultFalseStateSupplier : Function0<g0_2<Boolean>> {
    override fun invoke(): g0_2<Boolean> {
        return n0_2.x(false, m1_2.a)
    }
}
