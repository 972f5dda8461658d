/*
 * Handles a failed rename: it logs the error, maps it to a message and shows it through the view
 * model's use case. It then reloads the payment methods and resets renameState to Loading with no
 * payload.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import logging.AppLog
import app.usecase.NoOpConfigurer
import message.MessageRequest
import error2.ErrorMapper
import app.ui.UiState

class RenameErrorHandler(
    private val viewModel: PaymentMethodsViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        AppLog.e(error, "Failed to rename payment method!")
        val message = ErrorMapper.map(
            error,
            viewModel.resources
        )
        viewModel.showMessageUseCase.execute(
            viewModel.viewModelScope,
            MessageRequest(message = message),
            NoOpConfigurer
        )
        viewModel.fetchPaymentMethods()
        viewModel.renameState.value = UiState.Loading(null)
    }
}
