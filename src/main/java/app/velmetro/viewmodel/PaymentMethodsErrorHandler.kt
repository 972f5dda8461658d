package app.velmetro.viewmodel

import error2.ErrorMapper
import app.ui.UiState

/**
 * Shows the error state for the payment methods, with a retry.
 */
class PaymentMethodsErrorHandler(private val viewModel: VelmetroViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val errorMessage = ErrorMapper.map(error, viewModel.errorMessageProvider, viewModel.mapErrorToMessage)
        // Retry runs the full payment-methods fetch again rather than repeating a single step.
        viewModel.paymentState.value = UiState.Error(
            error = errorMessage,
            onRetry = viewModel::fetchAvailablePaymentMethods
        )
    }
}
