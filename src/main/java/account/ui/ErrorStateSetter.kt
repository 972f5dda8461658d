package account.ui

import errorhandling.toUiText
import app.ui.UiState

/**
 * Maps the error through errorMapper and offers getMarketingConsents as the retry action.
 */
class ErrorStateSetter(val viewModel: MenuViewModel): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val errorText = error.toUiText(viewModel.errorMapper)

        viewModel.uiState.value = UiState.CardPaymentMethod(
            message = errorText,
            onRetry = viewModel::getMarketingConsents
        )
    }

}
