package app.velmetro.viewmodel

import app.ui.UiState
import ui.UiText

/**
 * Shows the loading state while the payment methods are fetched.
 */
class ShowPaymentMethodsLoading(private val viewModel: VelmetroViewModel) : () -> Unit {
    override fun invoke() {
        val loadingMessage = UiText.ResourceText(2131886855)
        // Replaces any earlier list or error shown for payment methods.
        viewModel.paymentState.value = UiState.Loading(loadingMessage)
    }
}
