/*
 * Success callback for the phone update. It resets uiState to Loading(null) and sends ResetSignal
 * through navigation in the view model's scope, the same as EmailRetryHandler.
 */
package account.ui

import androidx.lifecycle.viewModelScope
import navigation.ResetSignal
import app.ui.UiState
import app.usecase.NoOpConfigurer

internal class PhoneUpdateRetry(
    private val viewModel: PhoneNumberUpdateViewModel,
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
