/*
 * Turns a failed fetch of payment methods into an error state. It logs the failure, maps it to a
 * message and publishes a state whose retry action fetches again.
 */
package app.payments.ui

import error2.ErrorMapper
import logging.AppLog
import app.payments.model.CardModel
import app.ui.UiState

class PaymentMethodsErrorHandler(
    private val viewModel: PaymentMethodsViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLog.e(throwable, "Failed to fetch payment methods!")
        val retryRef = FetchPaymentMethodsRef(viewModel)
        val message = ErrorMapper.map(throwable, viewModel.resources)
        // CardPaymentMethod is used as the error state, and onRetry calls fetchPaymentMethods
        // again.
        val error: UiState<List<CardModel>> = UiState.CardPaymentMethod(message = message, onRetry = retryRef)
        viewModel.paymentMethodsState.value = error
    }
}
