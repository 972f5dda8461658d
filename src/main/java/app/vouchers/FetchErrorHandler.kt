/*
 * Logs a failed voucher fetch, maps the error together with the view model's vouchers to a
 * message, and switches the sheet to a card-payment-method state that shows it.
 */
package app.vouchers

import app.ui.UiState
import logging.AppLog
import error2.ErrorMapper

class FetchErrorHandler(
    private val viewModel: VoucherViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLog.e(error, "Failed to fetch active vouchers!")
        val displayMessage = ErrorMapper.map(error, viewModel.vouchers)
        viewModel.sheetState.value =
            UiState.CardPaymentMethod(
                message = displayMessage,
            )
    }
}
