/*
 * Sets a use case's start, error and success callbacks so that each stage of loading a card for
 * one purchased wash product shows in the wash view model's dialog state.
 */
package wash.presentation

import actions.PaymentRetryAction
import app.wash.PurchasedWashProduct
import se.q8.mobileapp.R
import app.ui.UiState
import ui.UiText
import app.payments.model.CardModel
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder

class TransactionRouteBuilder(
    private val viewModel: WashViewModel,
    private val transaction: PurchasedWashProduct
) : (ConfigBuilder<CardModel?>) -> Unit {
    override fun invoke(builder: ConfigBuilder<CardModel?>) {
        with(builder) {
            onStart = { viewModel.dialogState.value = UiState.Loading() }
            // The error state has no message, only a retry action built from the same view model
            // and transaction.
            onError = {
                viewModel.dialogState.value = UiState.Error(
                    onRetry = PaymentRetryAction(
                        viewModel = viewModel,
                        transaction = transaction
                    )
                )
            }
            onSuccess = {
                viewModel.dialogState.value = when {
                    // A null card counts as a failure: the error text is formatted with the
                    // transaction id, and no retry is offered.
                    it != null -> UiState.Success(it)
                    else -> UiState.Error(
                        error = UiText.ResourceText(
                            resourceId = R.string.text_error_confirm_wash_payment_payload,
                            formatArgs = arrayOf<Any>(transaction.transactionId)
                        )
                    )
                }
            }
        }
    }
}
