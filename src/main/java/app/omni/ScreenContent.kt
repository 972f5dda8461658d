/*
 * Lays out the screen body in order on scrollModifier, with an arrangement built from 16f. The
 * order is the top part from UiStatelessScreenKt, a header in the title style, the section card, a
 * footer line and the bottom part. invoke has no skip branch, so it runs in full on every call and
 * never reads changed.
 */
package app.omni

import B.t_2
import B.x0_2
import E.L_2
import K.l3_2
import M.O0_2
import M.j
import M.n1
import app.actions.TextCallback
import app.components.UiStatelessScreenKt
import app.text.UiText
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import kotlin.jvm.internal.Lambda
import nb.h_2
import r0.v_2

/** Scrollable screen body: header, omni section card and a formatted footer line. */
class ScreenContent(
    callback: TextCallback?
) : Lambda<Unit>(3), (h_2, j, Int) -> Unit {

    /**
     * The callback is kept as a function type and cast back to TextCallback only when it is handed
     * to SectionCard.renderCard.
     */
    val callback: ((UiText) -> Unit)? = callback

    override fun invoke(scope: h_2, composer: j, changed: Int) {
        // modifierRoot is the base for both the scroll modifier and the footer's modifier.
        val modifierRoot = androidx.compose.ui.e_2.a_2.a
        val scrollModifier = L_2.l(modifierRoot, Gc.c_2.I(composer))
        val arrangement = B.d_2.h_2(16f, false, null)
        composer.f(-483455358)
        val measurePolicy = t_2.a(arrangement, Y.a_2.a_3.m, composer)
        composer.f(-1323940314)
        val keyHash = composer.D()
        val localMap = composer.A()
        val factory = t0.e_2.a_2.b_5
        val content = v_2.a(scrollModifier)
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
        UiStatelessScreenKt.ScreenTop(0, composer)
        val header = L_2.i(2131886238, composer)
        val typographyLocal = LocalAppTypography
        val titleStyle = (composer.e(typographyLocal) as AppTypography).title
        val colorsLocal = LocalAppColors
        l3_2.b(
            header, null, (composer.e(colorsLocal) as AppColors).textPrimary, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530
        )
        // The card gets a null modifier and changed 0, so all of its slots start at zero and
        // renderCard fills them itself.
        SectionCard.renderCard(callback as TextCallback?, null, composer, 0)
        // The footer text comes from L_2.j with an id and a one-element argument array holding
        // Bb.f_2.o(). It is drawn in the body style and textSecondary color, and 48 sets bits 4
        // and 5, the modifier's slot.
        val footer = L_2.j(2131886945, arrayOf<Any?>(Bb.f_2.o()), composer)
        val bodyStyle = (composer.e(typographyLocal) as AppTypography).body
        val secondaryColor = (composer.e(colorsLocal) as AppColors).textSecondary
        l3_2.b(
            footer,
            androidx.compose.foundation.layout.f_2.j(modifierRoot, 0.0f, 42f, 0.0f, 0.0f, 13),
            secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer,
            48, 0, 65528
        )
        UiStatelessScreenKt.ScreenBottom(0, composer)
        composer.G()
        composer.H()
        composer.G()
        composer.G()
    }
}
