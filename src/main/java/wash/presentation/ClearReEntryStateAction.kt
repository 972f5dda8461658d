package wash.presentation

import app.ui.UiState

/** Shows the blocking progress dialog while [PaymentViewModel]'s change runs. */
class ClearReEntryStateAction(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.error.value = UiState.CardState<Unit>()
    }
}
