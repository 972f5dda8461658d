package account.ui

import androidx.lifecycle.viewModelScope
import navigation.ResetSignal
import app.ui.UiState

class SubmitNameAction(
    val viewModel: EditNameViewModel
) : (Unit) -> Unit {
    /**
     * Runs on save success. It clears the loading state first, then launches the signal on
     * viewModelScope, so the launch is cancelled with the view model.
     */
    override fun invoke(p1: Unit) {
        // Return to the idle state
        viewModel.uiState.value = UiState.Idle(null)

        // Create the signal for the domain layer
        val signal = ResetSignal

        // Execute through UseCase with coroutine launch
        viewModel.navigation.launch(
            scope = viewModel.viewModelScope,
            input = signal
        )
    }
}
