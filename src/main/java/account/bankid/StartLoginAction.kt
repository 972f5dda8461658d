package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.phone.PhoneLogIn
import app.ui.UiState
import app.usecase.NoOpConfigurer
import nh.a_2

internal class StartLoginAction(
    private val input: PhoneLogIn,
    private val viewModel: PhoneAuthViewModel
): Function0<Unit> {
    override fun invoke() {
        a_2.a.a("Starting LogIn with following input data: %s", input)

        // The pending request is launched only when one is set; CardState is applied either way.
        viewModel.pendingRequest?.let {
            viewModel.loginWithRequestUseCase.launch(
                viewModel.viewModelScope,
                it,
                NoOpConfigurer
            )
        }
        viewModel.setState(UiState.CardState())
    }
}
