/*
 * Handles a failed BankID QR-mode start: it sets Loading(null), logs the error with the step, then
 * shows the error's text mapped through ErrorMessageMapper in the view model's scope.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import timber.log.Timber
import app.ui.UiState
import error2.toUiText

internal class BankIdInitErrorHandler(
    private val viewModel: AccountViewModel,
    private val bankId: AuthStep
): (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

        viewModel.setState(UiState.Loading(null))

        Timber.e(e, "Failed to init bank id (QR mode) for %s.", bankId)

        viewModel.showMessage(
            e.toUiText(viewModel.errorMessageProvider, ErrorMessageMapper),
            viewModel.viewModelScope,
        )

    }

}
