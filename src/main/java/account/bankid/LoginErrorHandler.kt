package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.errors.InitTokenRequiredException
import app.errors.ErrorMapper
import app.ui.UiState
import nh.a_2

internal class LoginErrorHandler(
    private val viewModel: AccountViewModel
): Function1<Throwable, Unit> {
    /**
     * InitTokenRequiredException switches to sign-up. Other errors go through
     * ErrorStatusMessageMapper, so statusCode 1009 gets its own message.
     */
    override fun invoke(e: Throwable) {
        a_2.a.e(e, "Failed to log in!")
        viewModel.setState(UiState.Loading())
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
