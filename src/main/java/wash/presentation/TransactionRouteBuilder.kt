package wash.presentation

import actions.PaymentRetryAction
import app.wash.DataEvent
import se.q8.mobileapp.R
import ui.UiState
import ui.UiText
import app.usecase.UseCase.Callbacks.ConfigBuilder

/**
 * Maps the lifecycle of the payment dialog call onto the view model's dialogState.
 */
class TransactionRouteBuilder(
    private val viewModel: WashViewModel,
    private val transaction: DataEvent
) : (ConfigBuilder) -> Unit {
    override fun invoke(builder: ConfigBuilder) {
        with(builder) {
            onStart = { viewModel.dialogState.value = UiState.Loading() }
            // Retry is bound to this same transaction.
            onError = {
                viewModel.dialogState.value = UiState.Error(
                    retry = PaymentRetryAction(
                        viewModel = viewModel,
                        transaction = transaction
                    )
                )
            }
            onSuccess = {
                viewModel.dialogState.value = when {
                    // A null payload is not treated as success. It becomes an error naming the
                    // transaction reference, so the dialog never shows Success with null.
                    it != null -> UiState.Success(it)
                    else -> UiState.Error(
                        error = UiText.ResourceText(
                            resId = R.string.text_error_confirm_wash_payment_payload,
                            formatArgs = arrayOf<Any>(transaction.reference)
                        )
                    )
                }
            }
        }
    }
}
