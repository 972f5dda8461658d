/*
 * Turns a failure into a user message through ErrorMapper.map, with the generic message as
 * default. It stores that message in menuItems as a CardPaymentMethod state and also sends it on
 * the message bus within viewModelScope.
 */
package account.ui

import error2.ErrorMapper
import androidx.lifecycle.viewModelScope
import message.MessageRequest
import app.ui.UiState

internal class ErrorStateUpdater(
    private val viewModel: MenuViewModel
) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        val errorMessage = ErrorMapper.map(exception, viewModel.errorMapper)

        viewModel.menuItems.value = UiState.CardPaymentMethod(message = errorMessage)

        viewModel.messageBus.launch(
            scope = viewModel.viewModelScope,
            input = MessageRequest(errorMessage)
        )
    }
}
