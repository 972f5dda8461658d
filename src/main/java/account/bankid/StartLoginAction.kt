/*
 * Start hook for the phone login. It logs the input and launches loginWithRequestUseCase for the
 * view model's pendingRequest when one is set. It then sets CardState.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.phone.PhoneLogIn
import app.ui.UiState
import app.usecase.NoOpConfigurer
import timber.log.Timber

internal class StartLoginAction(
    private val input: PhoneLogIn,
    private val viewModel: MigrationViewModel
): Function0<Unit> {
    override fun invoke() {
        // The input's toString goes into the debug log unchanged.
        Timber.d("Starting LogIn with following input data: %s", input)

        viewModel.pendingRequest?.let {
            viewModel.loginWithRequestUseCase.launch(
                viewModel.viewModelScope,
                it,
                NoOpConfigurer
            )
        }
        // Runs whether or not a pending request existed.
        viewModel.setState(UiState.CardState())
    }
}
