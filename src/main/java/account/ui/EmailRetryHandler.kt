/*
 * Success callback for the email update. It sets the state back to Loading, then sends ResetSignal
 * through navigation in the view model's scope, the same signal that closeBottomSheet sends.
 */
package account.ui

import androidx.lifecycle.viewModelScope
import navigation.ResetSignal
import app.ui.UiState
import app.usecase.NoOpConfigurer

internal class EmailRetryHandler(
    private val viewModel: EmailUpdateViewModel,
) : (Unit) -> Unit {

    override fun invoke(event: Unit) {
        viewModel.uiState.value = UiState.Loading(null)
        viewModel.navigation.launch(
            scope = viewModel.viewModelScope,
            input = ResetSignal,
            configurer = NoOpConfigurer,
        )
    }
}
