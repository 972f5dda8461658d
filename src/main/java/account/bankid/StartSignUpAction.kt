/*
 * Start hook for a phone sign-up: it logs the PhoneSignUp input at debug level and sets CardState,
 * and launches nothing itself.
 */
package account.bankid

import app.auth.phone.PhoneSignUp
import app.ui.UiState
import timber.log.Timber

internal class StartSignUpAction(
    private val input: PhoneSignUp,
    private val viewModel: MigrationViewModel
): Function0<Unit> {
    override fun invoke() {
        Timber.d("Starting SignUp with following input data: %s", input)
        viewModel.setState(UiState.CardState())
    }
}
