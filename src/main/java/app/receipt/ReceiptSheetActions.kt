/*
 * Sets the callbacks of the receipt PDF fetch so each step writes ReceiptViewModel's uiState. A
 * successful fetch is also remembered as cachedReceipt for its transaction.
 */
package app.receipt

import android.net.Uri
import app.ui.UiState
import app.usecase.UseCase
import error2.ErrorMapper
import logging.AppLog

/** Shows progress while the receipt PDF of [transactionId] is fetched, then shares it or tells the error. */
class ReceiptSheetActions(
    private val viewModel: ReceiptViewModel,
    private val transactionId: String,
) : (UseCase.UseCaseConfig.ConfigBuilder<Uri>) -> Unit {
    override fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<Uri>) {
        // CardState with no arguments is the progress state here.
        builder.onStart = { viewModel.uiState.value = UiState.CardState() }
        // cachedReceipt is written before uiState changes, so it already holds this transaction's
        // URI when Success is seen.
        builder.onSuccess = { uri ->
            viewModel.cachedReceipt = CachedReceipt(transactionId, uri)
            viewModel.uiState.value = UiState.Success(uri)
        }
        // The error is logged and mapped to a message with the view model's errorMapper. The
        // message is then shown with purge as its action.
        builder.onError = { e ->
            AppLog.e(e, "Failed to fetch the receipt PDF!")
            viewModel.uiState.value = UiState.CardState(message = ErrorMapper.map(e, viewModel.errorMapper), ctaAction = viewModel::purge)
        }
    }
}
