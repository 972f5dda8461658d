/*
 * Handles a failed payment-method delete. It logs the throwable, turns it into a user message and
 * posts it, then resets the view model's deleteState.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.ui.UiState
import app.usecase.NoOpConfigurer
import timber.log.Timber
import message.MessageRequest
import error2.ErrorMapper

internal class DeleteErrorHandler(
        private val viewModel: PaymentMethodsViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(exception: Throwable) {
        Timber.e(exception, "Failed to delete payment method!")

        viewModel.apply {
            // ErrorMessageMapper is passed as the status handler, and the view model's resources
            // as the text source.
            val message = ErrorMapper.map(
                    throwable = exception,
                    errorMapper = resources,
                    statusHandler = ErrorMessageMapper
            )
            // NoOpConfigurer attaches no callbacks, so showing the message reports nothing back.
            showMessageUseCase.execute(
                    viewModelScope,
                    MessageRequest(message = message),
                    NoOpConfigurer
            )
            deleteState.value = UiState.Loading(null)
        }
    }
}
