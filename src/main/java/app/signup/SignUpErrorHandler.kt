package app.signup

import androidx.lifecycle.viewModelScope
import app.usecase.NoOpConfigurer
import errors.errorUiText
import nh.a_2
import message.MessageRequest
import ui.UiState
import ui.UiText

/**
 * Used as onError. Resets the screen state, logs the failure, then shows a dismissible message.
 */
class SignUpErrorHandler(private val viewModel: SignUpViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.uiState.value = UiState.CardPaymentMethod()
        a_2.a.e(error, "Failed to signUp for membership on profile screen")
        // The message reads as the cancel error text, then ": ", then the mapped error text.
        val message = UiText.Concat(
            UiText.ResourceText(R.string.cancel_error_message),
            errorUiText(error, viewModel.errorMapper),
            separator = ": "
        )
        viewModel.snackbarHost(
            scope = viewModel.viewModelScope,
            signal = MessageRequest(message),
            NoOpConfigurer
        )
    }
}
