/*
 * Used as the onError callback of signUp: it resets uiState to CardPaymentMethod, logs the failure
 * and asks snackbarHost to show the cancel-error resource text joined by ": " to the error as
 * ErrorMapper maps it with the view model's mapper.
 */
package app.signup

import androidx.lifecycle.viewModelScope
import app.usecase.NoOpConfigurer
import error2.ErrorMapper
import timber.log.Timber
import message.MessageRequest
import app.ui.UiState
import se.q8.mobileapp.R
import ui.UiText

class SignUpErrorHandler(private val viewModel: SignUpViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.uiState.value = UiState.CardPaymentMethod()
        Timber.e(error, "Failed to signUp for membership on profile screen")
        val message = UiText.Joined(
            UiText.ResourceText(R.string.cancel_error_message),
            ErrorMapper.map(error, viewModel.errorMapper),
            separator = ": "
        )
        viewModel.snackbarHost(
            scope = viewModel.viewModelScope,
            input = MessageRequest(message),
            NoOpConfigurer
        )
    }
}
