/*
 * Callable wrapper that forwards a chosen payment method to selectPaymentMethod, always passing
 * false as the second argument.
 */
package parking.payment

import app.payments.domain.model.PaymentMethod
import wash.presentation.PurchaseWashProductViewModel

class PaymentMethodSelectRef(
    private val viewModel: PurchaseWashProductViewModel
) : (PaymentMethod) -> Unit {
    override fun invoke(p1: PaymentMethod) {
        viewModel.selectPaymentMethod(p1, false)
    }
}
