/*
 * Draws the body of ClickableBox. The modifier is decorated, clipped and filled using the shape
 * read from K.j2_2.a_5 and the given color, made clickable only for a non-null onClick, and laid
 * out as a box whose content gets the box scope.
 */
package app.qrcode

import M.n1
import kotlin.jvm.internal.Lambda
import style.boxDecoration

/** Body of [ClickableBox]: a clipped, filled and optionally clickable box around [content]. */
class ClickableBoxContentLambda(
    val modifier: androidx.compose.ui.e_2,
    val backgroundColor: Long,
    val onClick: (() -> Unit)?,
    val content: U.a_2
) : Lambda<Unit>(2), (M.j, Int) -> Unit {
    override fun invoke(composer: M.j, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            val decorated = boxDecoration(modifier)
            val shapes = K.j2_2.a_5
            val clipped = T8.c_2.p(decorated, (composer.e(shapes) as K.i2_2).b)
            val shape = (composer.e(shapes) as K.i2_2).b
            val filled = androidx.compose.foundation.c_2.b(clipped, backgroundColor, shape)
            val click = onClick
            val clickEnabled = click != null
            composer.f(1777046)
            val clickChanged = composer.I(click)
            var clickHandler = composer.g()
            // The wrapper is rebuilt when composer.I(click) is true or the slot is empty, and it
            // calls click only if click is non-null. For a null callback, clickEnabled passes
            // false to e_2.c.
            if (clickChanged || clickHandler == M.j.a_2.a) {
                val handler: () -> Unit = { click?.invoke() }
                clickHandler = handler
                composer.C(clickHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onBoxClick = clickHandler as () -> Unit
            composer.G()
            val boxModifier = androidx.compose.foundation.e_2.c(6, filled, onBoxClick, clickEnabled)
            // Inlined Box layout
            composer.f(733328855)
            val measurePolicy = B.k_2.c(Y.a_2.a_3.a, false, composer)
            composer.f(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.A()
            val nodeFactory = t0.e_2.a_2.b_5
            val skippableContent = r0.v_2.a(boxModifier)
            // When composer.u() is not an M.d_2, Bb.a_2.k() is called and a NullPointerException
            // is thrown before any node is emitted.
            if (composer.u() !is M.d_2) {
                Bb.a_2.k()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.B()
            }
            n1.a(composer, measurePolicy, t0.e_2.a_2.f_4)
            n1.a(composer, localMap, t0.e_2.a_2.e_4)
            val setCompositeKeyHash = t0.e_2.a_2.i
            // The hash is written when composer.n() is true or the stored slot differs from
            // compositeKeyHash.
            if (composer.n() || composer.g() != compositeKeyHash) {
                B.x0_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            K.v_2.d(0, skippableContent, M.O0_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.c_2.a
            // Content gets the shared box scope instance with 6 as its changed value. Keep the G,
            // H, G, G calls that follow in this order, matched with the f and s calls above.
            content.invoke(boxScope, composer, 6)
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
}
