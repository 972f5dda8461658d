/*
 * Draws the omni section body: two ActionRow rows in order, separated by R2_2.a.a drawn in the
 * theme's divider color. Each row's click handler is built from the callback and reused until the
 * callback changes, so a pass with the same callback keeps the same handler objects. The first row
 * shows all three text lines. The second passes defaults 56, so only its title is drawn.
 */
package app.omni

import B.m_2
import B.t_2
import B.x0_2
import E.L_2
import K.R2_2
import M.O0_2
import M.j
import M.n1
import app.actions.TextCallback
import app.text.UiText
import app.theme.AppColors
import app.theme.LocalAppColors
import kotlin.jvm.internal.Lambda
import r0.v_2

/** Body of the omni section: two action rows separated by a divider. */
class OmniSectionContent(
    callback: TextCallback?
) : Lambda<Unit>(3), (m_2, j, Int) -> Unit {

    /**
     * The callback is stored as a function from UiText to Unit and cast back to TextCallback when
     * the handlers are built.
     */
    val callback: ((UiText) -> Unit)? = callback

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: m_2, composer: j, changed: Int) {
        // 0x51 masks bits 0, 4 and 6. The body is skipped only when bit 4 alone among them is set
        // and t() returns true.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.y()
        } else {
            val fillWidth = androidx.compose.foundation.layout.g_2.a
            composer.f(-483455358)
            val measurePolicy = t_2.a(B.d_2.c, Y.a_2.a_3.m, composer)
            composer.f(-1323940314)
            val keyHash = composer.D()
            val localMap = composer.A()
            val factory = t0.e_2.a_2.b_5
            val content = v_2.a(fillWidth)
            if (composer.u() !is M.d_2<*>) {
                Bb.a_2.k()
            }
            composer.s()
            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.B()
            }
            n1.a(composer, measurePolicy, t0.e_2.a_2.f_4)
            n1.a(composer, localMap, t0.e_2.a_2.e_4)
            val setKeyHash = t0.e_2.a_2.i
            if (composer.n() || composer.g() != keyHash) {
                x0_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            K.v_2.d(0, content, O0_2(composer), composer, 2058660585)

            // Click handler of the first row, remembered per callback
            composer.f(-697149924)
            // A new handler is built and handed to C only when I(currentCallback) returns true or
            // g() returns the j.a_2.a marker; otherwise the object from g() is reused. Both rows
            // test against the same marker and the same callback.
            val currentCallback = callback
            val firstChanged = composer.I(currentCallback)
            var firstClick = composer.g()
            val empty = j.a_2.a
            if (firstChanged || firstClick === empty) {
                firstClick = H.B_2(currentCallback as TextCallback?, 1)
                composer.C(firstClick)
            }
            val onFirstClick = firstClick as () -> Unit
            composer.G()
            // Defaults 8 sets neither 0x10 nor 0x20, so both the detail and the extra strings
            // passed here are drawn.
            ActionRow.renderActionRow(
                onFirstClick,
                2131230916,
                L_2.i(2131886232, composer),
                null,
                L_2.i(2131886237, composer),
                L_2.i(2131886234, composer),
                composer,
                0,
                8
            )
            R2_2.a.a(null, 0.0f, (composer.e(LocalAppColors) as AppColors).divider, composer, 0)

            // Click handler of the second row, remembered per callback
            composer.f(-697126982)
            val secondChanged = composer.I(currentCallback)
            var secondClick = composer.g()
            if (secondChanged || secondClick === empty) {
                secondClick = J.c_2(currentCallback as TextCallback?, 2)
                composer.C(secondClick)
            }
            val onSecondClick = secondClick as () -> Unit
            composer.G()
            ActionRow.renderActionRow(
                onSecondClick,
                2131230915,
                L_2.i(2131886235, composer),
                null,
                null,
                null,
                composer,
                0,
                56
            )
            B.j.d(composer)
        }
    }
}
