package app.compose.dispose

import B.n0_2
import M.g0_2
import M.m1_2

/**
 * Same body as DefaultFalseStateFactory. Any change to one may need the same change here.
 */
object FalseStateFactoryAlt : Function0<g0_2<Boolean>> {
    override fun invoke(): g0_2<Boolean> {
        return n0_2.x(false, m1_2.a)
    }
}
