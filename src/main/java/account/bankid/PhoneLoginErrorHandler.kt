/*
 * Handles a failed phone login for MigrationViewModel. After logging and setting Loading, an
 * InitTokenRequiredException shows the exception's own text and navigates to
 * LoginRoute.ReAuthRoute. Any other error becomes a CardPaymentMethod state whose retry starts
 * logIn again, and the same text is also shown as a message.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.errors.InitTokenRequiredException
import error2.ErrorMapper
import phoneauth.LoginRoute
import app.ui.UiState
import app.usecase.NoOpConfigurer
import timber.log.Timber

internal class PhoneLoginErrorHandler(
    private val viewModel: MigrationViewModel
): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed to log in via phone!")
        viewModel.setState(UiState.Loading())
        when {
            e is InitTokenRequiredException -> {
                viewModel.setState(UiState.Loading())
                viewModel.showMessage(
                    e.errorText
                )
                // Navigation follows the message, so the text is handed over before the route
                // changes.
                Timber.d("User doesn't exist. Moving to signup form.")
                viewModel.navigator.launch(
                    viewModel.viewModelScope,
                    LoginRoute.ReAuthRoute,
                    NoOpConfigurer
                )
            }
            else -> {
                // Mapped once, so the retry state and the shown message carry identical text.
                val errorMessage = ErrorMapper.map(e, viewModel.errorMessageProvider)
                viewModel.setState(
                    UiState.CardPaymentMethod(
                        onRetry = viewModel::logIn,
                        message = errorMessage
                    )
                )
                viewModel.showMessage(errorMessage)
            }
        }
    }
}
