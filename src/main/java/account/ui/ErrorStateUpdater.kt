package account.ui

import androidx.lifecycle.viewModelScope
import errormapping.toUserMessage
import messages.MessageRequest
import uimodel.UiState

internal class ErrorStateUpdater(
    private val viewModel: MenuViewModel
) : (Throwable) -> Unit {

    /**
     * The same mapped message sets the menu error state and is also sent on the message bus.
     */
    override fun invoke(exception: Throwable) {
        val errorMessage = exception.toUserMessage(viewModel.errorMapper)

        viewModel.menuItems.value = UiState.CardPaymentMethod(errorText = errorMessage)

        viewModel.messageBus.launch(
            scope = viewModel.viewModelScope,
            request = MessageRequest(errorMessage)
        )
    }
}
