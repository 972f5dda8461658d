/*
 * Logs a failed purchase-data lookup, then sets the view model's state to CardPaymentMethod with a
 * message mapped from the throwable and repository.
 */
package app.receipt

import app.ui.UiState
import logging.AppLog
import error2.ErrorMapper

class PurchaseErrorHandler(private val viewModel: PurchasesViewModel) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        AppLog.e(e, "Failed to get additional purchase data!")
        viewModel.state.value =
            UiState.CardPaymentMethod(message = ErrorMapper.map(e, viewModel.purchaseRepository))
    }
}
