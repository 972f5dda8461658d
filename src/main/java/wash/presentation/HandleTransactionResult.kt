/*
 * Finishes a bank card wash purchase from its use case result by checking the payment gate request
 * inside it. On success it reports the purchase to analytics, stores the purchased product in
 * purchaseProgress, marks screenState Done and opens the purchase summary. On failure it records
 * an exception and shows an error message through the view model. Any other request state is left
 * without action.
 */
package wash.presentation

import androidx.lifecycle.viewModelScope
import app.wash.WashProduct
import logging.AppLog
import paymentgate.PaymentGateRequest
import app.events3.WashEvent
import app.paymentgate.failure.TransactionFailureDetails
import app.ui.UiState
import se.q8.mobileapp.R
import ui.UiText
import wash.domain.usecase.PurchaseWashProductWithBankCardUseCase

internal class HandleTransactionResult(
    private val viewModel: PurchaseWashProductViewModel,
    private val product: WashProduct
) : (PurchaseWashProductWithBankCardUseCase.Result) -> Unit {

    override fun invoke(washPurchaseResult: PurchaseWashProductWithBankCardUseCase.Result) {
        val transaction = washPurchaseResult.transactionResult
        val transactionResultState = transaction.request
        if (transactionResultState is PaymentGateRequest.Success) {
            viewModel.analyticsTracker.dispatch(
                event = WashEvent.WashPurchaseCompleted(product = product)
            )
            viewModel.purchaseProgress.value = washPurchaseResult.purchasedWashProduct
            viewModel.screenState.value = UiState.Done(null)
            viewModel.navigator.launch(
                scope = viewModel.viewModelScope,
                input = WashDestination.WashPurchaseSummary
            )
        } else if (transactionResultState is PaymentGateRequest.Failure) {
            // The recorded exception carries the transaction id and the gate's failure reason.
            val transactionId = transaction.transaction.transaction.transactionId
            val failure = transaction.request as PaymentGateRequest.Failure
            AppLog.recordException(
                throwable = RuntimeException(
                    "Transaction failure for $transactionId: ${failure.reason}"
                )
            )
            val failureStatusDetails = TransactionFailureDetails.fromResult(
                result = failure
            )
            // Error code "05" gets its own message with no details. Any other code C with type T
            // is shown through the generic card error text with the argument "C [T]".
            val errorMessage = when (failureStatusDetails.errorCode) {
                "05" -> UiText.ResourceText(R.string.wash_setup_payment_card_not_verified)
                else -> UiText.ResourceText(
                    R.string.wash_setup_payment_card_error,
                    "${failureStatusDetails.errorCode} [${failureStatusDetails.errorType}]"
                )
            }
            viewModel.showError(error = errorMessage)
        }
    }
}
