/*
 * Draws label in the theme's onAlert color through l3_2.b, except when changed masked with 0x51
 * equals 16 and composer.t() is true; then only composer.y() runs.
 */
package app.qrcode

import K.l3_2
import kotlin.jvm.internal.Lambda
import theme.AppColors
import theme.LocalAppColors

/** Alert box content: [label] in the theme's alert text color. */
class AlertBoxText(val label: String) : Lambda<Unit>(3), (B.m_2, M.j, Int) -> Unit {
    override fun invoke(scope: B.m_2, composer: M.j, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.y()
        } else {
            val color = (composer.e(LocalAppColors) as AppColors).onAlert
            l3_2.b(
                label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131066
            )
        }
    }
}
