/*
 * Builds a style through B0.F_2.a from AppTypography.button, then passes it to l3_2.a together
 * with an OutlinedButtonContentInvoker that holds content and the row scope.
 */
package app.qrcode

import K.l3_2
import kotlin.jvm.internal.Lambda
import theme.AppTypography
import theme.LocalAppTypography

/** Row content of an outlined button: wraps [content] in the button text style, centered. */
class OutlinedButtonContent2(
    val content: U.a_2
) : Lambda<Unit>(3), (B.t0_2, M.j, Int) -> Unit {
    override fun invoke(scope: B.t0_2, composer: M.j, changed: Int) {
        // dirty adds 4 when composer.I(scope) is true, else 2; the body is bypassed when dirty
        // masked with 0x5b equals 18 and composer.t() holds.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.I(scope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.t()) {
            composer.y()
        } else {
            l3_2.a(
                B0.F_2.a(
                    (composer.e(LocalAppTypography) as AppTypography).button,
                    0L, 0L, null, null, 0L, 3, 0L, null, null, 16744447
                ),
                U.c_2.b(composer, -1923262720, OutlinedButtonContentInvoker(content, scope)),
                composer,
                48
            )
        }
    }
}
