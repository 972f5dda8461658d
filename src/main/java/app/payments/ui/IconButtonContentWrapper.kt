/*
 * Defers a PaymentMethodScreens.ActionButton call with a captured icon, label, modifier and click
 * handler. p2 is ignored, and the stored flags are passed on with 0x01 set.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class IconButtonContentWrapper(
    val icon: Int,
    val label: Int,
    val changedFlags: Int,
    val modifier: Modifier,
    val onClick: () -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        val updatedFlags = ComposerUtils.updateChangedFlags(changedFlags or 0x01)
        PaymentMethodScreens.ActionButton(icon, label, updatedFlags, p1, modifier, onClick)
    }
}
