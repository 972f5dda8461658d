/*
 * Restart lambda that calls IconActionButton again with its stored arguments, passing changed with
 * its lowest bit set through Bb.a_2.u. Unlike the other restart lambdas, it carries no
 * default-flag mask.
 */
package app.qrcode

import kotlin.jvm.internal.Lambda

/** Restart lambda that recomposes [IconActionButton] with the same arguments. */
class IconActionButtonLambda(
    val painter: h0.b_2,
    val onClick: () -> Unit,
    val modifier: androidx.compose.ui.e_2,
    val size: Float,
    val containerColor: Long,
    val contentColor: Long,
    val changed: Int
) : Lambda<Unit>(2), (M.j, Int) -> Unit {
    override fun invoke(composer: M.j, p1: Int) {
        val composerChanged = Bb.a_2.u(changed or 1)
        val buttonModifier = modifier
        val buttonSize = size
        IconActionButton(painter, onClick, buttonModifier, buttonSize, containerColor, contentColor, composer, composerChanged)
    }
}
