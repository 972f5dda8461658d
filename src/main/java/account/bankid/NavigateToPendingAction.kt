/*
 * Launches the polling use case for the view model's pendingMessageRequest when one is set, then
 * sets CardState. With no pending request, only the state changes.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.ui.UiState
import app.usecase.NoOpConfigurer

internal class NavigateToPendingAction(
    private val viewModel: AccountViewModel
): Function0<Unit> {
    override fun invoke() {
        viewModel.pendingMessageRequest?.let {
            viewModel.bankIdPollingUseCase.launch(
                viewModel.viewModelScope,
                it,
                NoOpConfigurer
            )
        }
        viewModel.setState(UiState.CardState())
    }
}
