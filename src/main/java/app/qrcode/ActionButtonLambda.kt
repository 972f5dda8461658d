/*
 * Restart lambda holding every ActionButton argument; invoking it calls ActionButton again with
 * them, passing changed with its lowest bit set through Bb.a_2.u along with the original default
 * flags.
 */
package app.qrcode

import kotlin.jvm.internal.Lambda

/** Restart lambda that recomposes [ActionButton] with the same arguments. */
class ActionButtonLambda(
    val onClick: () -> Unit,
    val modifier: androidx.compose.ui.e_2,
    val enabled: Boolean,
    val shape: G.f_2,
    val content: U.a_2,
    val changed: Int,
    val changedDefault: Int
) : Lambda<Unit>(2), (M.j, Int) -> Unit {
    override fun invoke(composer: M.j, p1: Int) {
        val composerChanged = Bb.a_2.u(changed or 1)
        val changedDef = changedDefault
        ActionButton(onClick, modifier, enabled, shape, content, composer, composerChanged, changedDef)
    }
}
