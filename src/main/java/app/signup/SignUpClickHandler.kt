/*
 * Used as the onSuccess callback of signUp: records the activation event, switches the state to
 * Loading, then launches signUpLauncher with ResetSignal in viewModelScope.
 */
package app.signup

import androidx.lifecycle.viewModelScope
import app.events3.AccountMigrationEvent
import app.usecase.NoOpConfigurer
import app.ui.UiState
import navigation.ResetSignal

class SignUpClickHandler(private val viewModel: SignUpViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.analytics.dispatch(AccountMigrationEvent.MembershipActivated)
        viewModel.uiState.value = UiState.Loading(null)
        viewModel.signUpLauncher(scope = viewModel.viewModelScope, input = ResetSignal, NoOpConfigurer)
    }
}
