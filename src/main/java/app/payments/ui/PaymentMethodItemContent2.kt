/*
 * Item content for a payment-method list: draws each item with the shared enabled value, and a
 * click hands that item to onMethodSelect.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class PaymentMethodItemContent2(
    private val onMethodSelect: (CardModel) -> Unit,
    private val enabled: Boolean
) : Function4<CardModel.Method, Modifier, Composer?, Int, Unit> {
    override fun invoke(
        item: CardModel.Method,
        itemModifier: Modifier,
        composer: Composer?,
        flags: Int
    ) {
        // Flags keep bits 1 to 3 and move bits 4 to 6 up by three. For example, 18 gives 2 or 128,
        // which is 130.
        PaymentMethodItem(
            item = item,
            onClick = { onMethodSelect(item) },
            modifier = itemModifier,
            enabled = enabled,
            composer = composer,
            flags = flags and 0xE or (flags shl 3 and 896)
        )
    }
}
