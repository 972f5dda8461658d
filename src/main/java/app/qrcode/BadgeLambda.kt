package app.qrcode

import kotlin.jvm.internal.Lambda

/** Badge content: an icon drawn with [shape] and tinted with [color]. */
class BadgeLambda(
    val shape: h0.b_2,
    val color: Long
) : Lambda<Unit>(3), (B.t0_2, M.j, Int) -> Unit {
    /**
     * This is always null, so the icon is drawn with no description text.
     */
    val label: String? = null

    override fun invoke(scope: B.t0_2, composer: M.j, changed: Int) {
        if ((changed and 0x51) != 16 || !composer.t()) {
            K.L0_2.a(shape, label, null, color, composer, 8, 4)
        } else {
            composer.y()
        }
    }
}
