/*
 * Restart lambda holding every ClickableBox argument; invoking it calls ClickableBox again with
 * them, passing changed with its lowest bit set through Bb.a_2.u along with the original default
 * flags.
 */
package app.qrcode

import kotlin.jvm.internal.Lambda

/** Restart lambda that recomposes [ClickableBox] with the same arguments. */
class ClickableBoxLambda(
    val modifier: androidx.compose.ui.e_2,
    val backgroundColor: Long,
    val contentColor: Long,
    val onClick: (() -> Unit)?,
    val content: U.a_2,
    val changed: Int,
    val changedDefault: Int
) : Lambda<Unit>(2), (M.j, Int) -> Unit {
    override fun invoke(composer: M.j, p1: Int) {
        val composerChanged = Bb.a_2.u(changed or 1)
        val changedDef = changedDefault
        ClickableBox(modifier, backgroundColor, contentColor, onClick, content, composer, composerChanged, changedDef)
    }
}
