package app.compose.dispose

import B.n0_2
import M.g0_2
import M.m1_2

/**
 * Supplies a Boolean holder that starts at false, matching the "not yet disposed" state the
 * dispose effects expect.
 */
object DefaultFalseStateFactory : Function0<g0_2<Boolean>> {
    override fun invoke(): g0_2<Boolean> {
        return n0_2.x(false, m1_2.a)
    }
}
