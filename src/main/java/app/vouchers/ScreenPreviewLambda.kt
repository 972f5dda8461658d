/*
 * Reruns VouchersPreview with the captured flags plus the force bit. This call takes the flags
 * before the Composer.
 */
package app.vouchers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restarts [VoucherScreens.VouchersPreview]. */
class ScreenPreviewLambda(
    private val flags: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        VoucherScreens.VouchersPreview(
            updateChangedFlags(flags or 1),
            p1,
        )
    }
}
