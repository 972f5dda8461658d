package app.payments.ui

import app.payments.domain.model.PaymentMethod

/**
 * Binds one bank card to the click callback, so invoking it passes that card.
 */
class MethodClickAction(private val onClick: (PaymentMethod) -> Unit, private val method: PaymentMethod.BankCardEntry) :
    () -> Unit {
    override fun invoke() {
        onClick(method)
    }
}
