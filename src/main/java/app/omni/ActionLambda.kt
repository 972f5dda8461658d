/*
 * Replays a stored call to SectionCard.renderCard or to ff.g_2.a with a new composer. Each public
 * constructor fixes kind: 0 for the card and 1 for the other call, so one class serves both.
 */
package app.omni

import Jd.C0_2
import M.j
import app.actions.TextCallback
import kotlin.jvm.internal.Lambda

/** Restarts either the section card or the model view with the arguments it was created with. */
class ActionLambda private constructor(
    val kind: Int,
    val target: Any?,
    val modifier: androidx.compose.ui.e_2?,
    val changed: Int
) : Lambda<Unit>(2), (j, Int) -> Unit {

    constructor(callback: TextCallback?, modifier: androidx.compose.ui.e_2?, changed: Int) :
        this(0, callback, modifier, changed)

    constructor(modifier: androidx.compose.ui.e_2?, model: C0_2?, changed: Int) :
        this(1, model, modifier, changed)

    override fun invoke(composer: j, scopeFlags: Int) {
        // Both branches set bit 0 of the stored changed before passing it through Bb.a_2.u, and
        // scopeFlags is not read.
        when (kind) {
            0 -> {
                val flags = Bb.a_2.u(changed or 1)
                SectionCard.renderCard(target as TextCallback?, modifier, composer, flags)
            }
            else -> {
                val flags = Bb.a_2.u(changed or 1)
                ff.g_2.a(modifier, target as C0_2?, composer, flags)
            }
        }
    }
}
