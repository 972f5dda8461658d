/*
 * Runs content with the stored scope and 0, except when changed masked with 0xb equals 2 and
 * composer.t() holds; then composer.y() runs.
 */
package app.qrcode

import kotlin.jvm.internal.Lambda

class ContentInvoker(
    val content: (B.t0_2, M.j, Int) -> Unit,
    val scope: B.t0_2
) : Lambda<Unit>(2), (M.j, Int) -> Unit {
    override fun invoke(composer: M.j, changed: Int) {
        if (((changed and 0xb) != 2) || !composer.t()) {
            content(scope, composer, 0)
        } else {
            composer.y()
        }
    }
}
