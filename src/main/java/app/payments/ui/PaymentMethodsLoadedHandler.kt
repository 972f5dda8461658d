/*
 * Publishes a loaded list as Success and always adds OtherPaymentEntry at the end. For example,
 * two cards give a list of three items.
 */
package app.payments.ui

import app.payments.model.CardModel
import app.ui.UiState

class PaymentMethodsLoadedHandler(
    private val viewModel: PaymentMethodsViewModel
) : (List<CardModel>) -> Unit {
    override fun invoke(list: List<CardModel>) {
        val success = UiState.Success(list + CardModel.OtherPaymentEntry)
        viewModel.paymentMethodsState.value = success
    }
}
