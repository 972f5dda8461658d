package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.errors.InitTokenRequiredException
import error2.ErrorMapper
import phoneauth.LoginRoute
import app.ui.UiState
import app.usecase.NoOpConfigurer
import nh.a_2

internal class PhoneLoginErrorHandler(
    private val viewModel: PhoneAuthViewModel
): Function1<Throwable, Unit> {
    /**
     * Installed by PhoneLoginStateBuilder as the error callback for phone login.
     */
    override fun invoke(e: Throwable) {
        a_2.a.e(e, "Failed to log in via phone!")
        viewModel.setState(UiState.Loading())
        when {
            // A missing init token leads to the reauth route and shows the exception's own text.
            e is InitTokenRequiredException -> {
                viewModel.setState(UiState.Loading())
                viewModel.showMessage(
                    e.errorText
                )
                a_2.a.a("User doesn't exist. Moving to signup form.")
                viewModel.navigator.launch(
                    viewModel.viewModelScope,
                    LoginRoute.ReAuthRoute,
                    NoOpConfigurer
                )
            }
            else -> {
                // Other errors get a retry that calls logIn again through RetryActionRef kind 0,
                // which rebuilds PhoneLogIn from lastInitToken.
                val errorMessage = ErrorMapper.map(e, viewModel.errorMessageProvider)
                viewModel.setState(
                    UiState.CardPaymentMethod(
                        onRetry = RetryActionRef(
                            0,
                            viewModel,
                            PhoneAuthViewModel::class.java,
                            "logIn",
                            "logIn()V",
                            0,
                            0
                        ),
                        message = errorMessage
                    )
                )
                viewModel.showMessage(errorMessage)
            }
        }
    }
}
