package account.ui

import errorhandling.toUiText
import uistate.UiState

/**
 * Maps the error through errorMapper and offers getMarketingConsents as the retry action.
 */
class ErrorStateSetter(val viewModel: MenuViewModel): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val errorText = error.toUiText(viewModel.errorMapper)

        viewModel.uiState.value = UiState.CardPaymentMethod(
            error = errorText,
            onRetry = viewModel::getMarketingConsents
        )
    }

}
