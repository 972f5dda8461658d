/*
 * Binds one EmvCardEntry to a selection callback; MethodItemContent2 builds one for each drawn
 * entry.
 */
package app.payments.ui

import app.payments.model.CardModel

internal class MethodSelectAction(
    private val onMethodSelected: (CardModel) -> kotlin.Unit,
    private val method: CardModel.EmvCardEntry
) : Function0<Unit> {
    override fun invoke() {
        return onMethodSelected(method)
    }
}
