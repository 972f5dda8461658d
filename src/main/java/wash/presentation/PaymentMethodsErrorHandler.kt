/*
 * Maps a failure to a user-facing error message and publishes it as the purchase flow's error
 * state.
 */
package wash.presentation

import error2.ErrorMapper
import app.ui.UiState

class PaymentMethodsErrorHandler(private val viewModel: PurchaseWashProductViewModel) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val message = ErrorMapper.map(
            throwable = throwable,
            errorMapper = viewModel.errorMapper
        )
        // Retry runs the view model's payment method fetch again.
        viewModel.purchaseFlowState.value = UiState.Error(
            error = message,
            onRetry = viewModel::fetchAvailablePaymentMethods
        )
    }
}
