/*
 * Error callback for the phone update. It logs the failure with the edited value, maps the error
 * with PhoneErrorMapper as the fallback, stores the message as CardState, then posts the same
 * message. Unlike the email handler, it has no re-authentication branch, so every error shows a
 * message.
 */
package account.ui

import error2.ErrorMapper
import androidx.lifecycle.viewModelScope
import logging.AppLog
import message.MessageRequest
import app.ui.UiState
import app.usecase.NoOpConfigurer

internal class PhoneUpdateErrorHandler(
    private val viewModel: PhoneNumberUpdateViewModel,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLog.e(
            error,
            "Failed to update telephone number to %s!",
            viewModel.editedValue.value,
        )

        val message = ErrorMapper.map(
            error,
            viewModel.errorUseCase,
            PhoneErrorMapper.instance,
        )

        viewModel.uiState.value = UiState.CardState(
            message = message,
        )

        viewModel.showMessage.launch(
            scope = viewModel.viewModelScope,
            input = MessageRequest(message),
            configurer = NoOpConfigurer,
        )
    }
}
