/*
 * Draws one EmvCardEntry as a PaymentMethodSurface whose selection goes through a new
 * MethodSelectAction. invoke records whether the entry and the modifier changed, then either skips
 * or draws.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.payments.model.CardModel

internal class MethodItemContent2(
    private val onMethodSelected: (CardModel) -> kotlin.Unit,
    private val enabled: Boolean
) : Function4<CardModel.EmvCardEntry, Modifier, Composer, Int, Unit> {
    override fun invoke(method: CardModel.EmvCardEntry, itemModifier: Modifier, composer: Composer, flags: Int) {
        var bits = flags
        if ((flags and 14) == 0) {
            bits = bits or if (composer.changed(method)) 4 else 2
        }
        if ((bits and 112) == 0) {
            bits = bits or if (composer.changed(itemModifier)) 32 else 16
        }
        // Skipping needs the masked bits to equal 146, for example 2 from an unchanged entry, 16
        // from an unchanged modifier and 128 already in flags.
        if ((bits and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The entry bits stay in place, and the modifier bits shift three places, so 16
            // becomes 128 and 32 becomes 256.
            PaymentMethodSurface(
                method,
                MethodSelectAction(onMethodSelected, method),
                itemModifier,
                enabled,
                0.0F,
                composer,
                bits and 14 or (bits shl 3 and 896),
                16
            )
        }
    }
}
