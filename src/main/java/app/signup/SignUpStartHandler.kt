package app.signup

import app.ui.UiState

/** Used as the use case's onStart: the sign-up runs, and the screen waits for it. */
class SignUpStartHandler(private val viewModel: SignUpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.value = UiState.CardState()
    }
}
