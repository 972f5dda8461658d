/*
 * Binds one OtherPaymentEntry to a selection callback, so invoking it passes that entry on.
 */
package app.payments.ui

import app.payments.model.CardModel

internal class ItemSelectAction(
    private val onItemSelected: (CardModel) -> kotlin.Unit,
    private val item: CardModel.OtherPaymentEntry
) : Function0<Unit> {
    override fun invoke() {
        return onItemSelected(item)
    }
}
