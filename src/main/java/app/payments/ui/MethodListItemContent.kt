/*
 * Uses the same change checks and 146 skip test as MethodItemContent2, but draws a FleetCardEntry
 * with PaymentMethodCard, whose click lambda calls onMethodSelected with the entry.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.payments.api.CardModel

internal class MethodListItemContent(
    private val onMethodSelected: (CardModel) -> kotlin.Unit,
    private val enabled: Boolean
) : Function4<CardModel.FleetCardEntry, Modifier, Composer, Int, Unit> {
    override fun invoke(method: CardModel.FleetCardEntry, itemModifier: Modifier, composer: Composer, flags: Int) {
        var bits = flags
        if ((flags and 14) == 0) {
            bits = bits or if (composer.changed(method)) 4 else 2
        }
        if ((bits and 112) == 0) {
            bits = bits or if (composer.changed(itemModifier)) 32 else 16
        }
        if ((bits and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the modifier bits (mask 112) are forwarded; the entry reaches the card solely
            // through the lambda, which is rebuilt on every pass that is not skipped.
            PaymentMethodCard(
                { onMethodSelected(method) },
                itemModifier,
                0.0F,
                enabled,
                composer,
                bits and 112,
                4
            )
        }
    }
}
