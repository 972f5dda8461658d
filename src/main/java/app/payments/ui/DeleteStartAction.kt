package app.payments.ui

import app.ui.UiState

/**
 * Used as onStart in DeleteCallbacksBuilder. It sets a new CardState on every run.
 */
internal class DeleteStartAction(
    private val viewModel: PaymentMethodsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.deleteState.value = UiState.CardState()
    }
}
