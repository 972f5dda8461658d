/*
 * Maps a failed consent load to a user-facing message through the view model's errorMapper, then
 * publishes it with a retry that reloads the consents.
 */
package account.ui

import error2.ErrorMapper
import app.ui.UiState

class ErrorStateSetter(val viewModel: MenuViewModel): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val errorText = ErrorMapper.map(error, viewModel.errorMapper)

        viewModel.uiState.value = UiState.CardPaymentMethod(
            message = errorText,
            onRetry = viewModel::getMarketingConsents
        )
    }

}
