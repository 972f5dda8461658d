package account.bankid

import app.auth.phone.PhoneSignUp
import app.ui.UiState
import nh.a_2

internal class StartSignUpAction(
    private val input: PhoneSignUp,
    private val viewModel: PhoneAuthViewModel
): Function0<Unit> {
    /**
     * Start callback for sign-up; input is passed as a format argument and the state becomes
     * CardState.
     */
    override fun invoke() {
        a_2.a.a("Starting SignUp with following input data: %s", input)
        viewModel.setState(UiState.CardState())
    }
}
