/*
 * Handles a failed name save. It logs the throwable with the entered names and maps it to a
 * message through ErrorMapper, using the view model's mapper and ErrorMessageMapper. It then
 * stores the message in uiState and launches showMessage with a MessageRequest in the view model's
 * scope.
 */
package account.ui

import error2.ErrorMapper
import androidx.lifecycle.viewModelScope
import message.MessageRequest
import app.ui.UiState
import timber.log.Timber

class SaveFailureHandler(
    val viewModel: EditNameViewModel
): (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val firstName = viewModel.firstName.value
        val lastName = viewModel.lastName.value

        Timber.e(p1, "Failed to update name to %s %s!", firstName, lastName)

        val error = ErrorMapper.map(p1, viewModel.errorMapper, ErrorMessageMapper)
        viewModel.uiState.value = UiState.CardPaymentMethod(message = error)

        val signal = MessageRequest(error)
        viewModel.showMessage.launch(
            scope = viewModel.viewModelScope,
            input = signal
        )
    }
}
