/*
 * Handles a failed login for AccountViewModel. It logs the error and sets Loading, then switches
 * to sign-up when the error is an InitTokenRequiredException. Any other error shows a message
 * built by ErrorMapper in viewModelScope.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.errors.InitTokenRequiredException
import error2.ErrorMapper
import app.ui.UiState
import timber.log.Timber

internal class LoginErrorHandler(
    private val viewModel: AccountViewModel
): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed to log in!")
        viewModel.setState(UiState.Loading())
        // ErrorStatusMessageMapper is passed to ErrorMapper as its status-specific mapper for all
        // errors other than a missing init token.
        when (e) {
            is InitTokenRequiredException -> viewModel.switchToSignUp(
                2131887121
            )
            else -> viewModel.showMessage(
                ErrorMapper.map(
                    e,
                    viewModel.errorMessageProvider,
                    ErrorStatusMessageMapper
                ),
                viewModel.viewModelScope
            )
        }
    }
}
