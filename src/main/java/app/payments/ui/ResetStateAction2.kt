package app.payments.ui

import app.ui.UiState

/**
 * Used as onStart in StateCallbacksBuilder. It sets a new CardState on every run.
 */
internal class ResetStateAction2(
    private val viewModel: PaymentMethodsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.deleteState.value = UiState.CardState()
    }
}
