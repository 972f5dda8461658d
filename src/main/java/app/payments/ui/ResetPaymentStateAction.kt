/*
 * Sets the payment methods state to Idle. fetchPaymentMethods runs this as the load's onStart
 * step.
 */
package app.payments.ui

import app.payments.model.CardModel
import app.ui.UiState

class ResetPaymentStateAction(private val viewModel: PaymentMethodsViewModel) : () -> Unit {
    override fun invoke() {
        val newState: UiState<List<CardModel>> = UiState.Idle()
        viewModel.paymentMethodsState.value = newState
    }
}
