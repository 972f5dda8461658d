package account.ui

import error2.ErrorMapper
import androidx.lifecycle.viewModelScope
import auth.PendingReauthentication
import app.auth.errors.ReAuthRequiredException
import logging.AppLog
import message.MessageRequest
import security.SecurityDestination
import app.ui.UiState
import app.usecase.NoOpConfigurer

internal class EmailUpdateErrorHandler(
    private val viewModel: EmailUpdateViewModel,
) : (Throwable) -> Unit {

    /**
     * Logs the attempted address, then replaces uiState with a card showing the mapped message.
     */
    override fun invoke(error: Throwable) {
        AppLog.e(
            error,
            "Failed to update email address to %s!",
            viewModel.editedValue.value,
        )

        val message = ErrorMapper.map(
            error,
            viewModel.errorUseCase,
            EmailErrorMapper.instance,
        )

        viewModel.uiState.value = UiState.CardState(
            message = message,
        )

        // A ReAuthRequiredException sends the user to re-authenticate instead of posting a message. Every
        // other error posts a dismissible message.
        if (error is ReAuthRequiredException) {
            // Remember where to come back to and what to retry once the user has re-authenticated.
            PendingReauthentication.destination = BottomSheetDestination.EmailUpdateSheet
            // Both pending fields are set before navigating, so they are already in place when
            // re-authentication starts.
            PendingReauthentication.retryAction = viewModel::saveChanges
            viewModel.navigation.launch(
                scope = viewModel.viewModelScope,
                input = SecurityDestination.Reauthenticate,
                configurer = NoOpConfigurer,
            )
        } else {
            viewModel.showMessage.launch(
                scope = viewModel.viewModelScope,
                input = MessageRequest(message),
                configurer = NoOpConfigurer,
            )
        }
    }
}
