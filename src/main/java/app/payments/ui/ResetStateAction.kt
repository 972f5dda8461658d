package app.payments.ui

import app.ui.UiState

/**
 * Start hook of the payment-gate steps: shows their progress as a dialog.
 */
internal class ResetStateAction(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.value = UiState.CardState()
    }
}
