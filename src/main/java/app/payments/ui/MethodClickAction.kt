/*
 * Wraps a click callback and an EMV card entry so that invoking it passes that entry to the
 * callback.
 */
package app.payments.ui

import app.payments.model.CardModel

import app.payments.domain.model.PaymentMethod

class MethodClickAction(private val onClick: (PaymentMethod) -> Unit, private val method: CardModel.EmvCardEntry) :
    () -> Unit {
    override fun invoke() {
        onClick(method)
    }
}
