/*
 * Wires a use case producing a PurchasedWashProduct to the payment view model. Both outcomes first
 * set the view model's error state to Loading; failure then shows a message, success launches the
 * navigator with ResetSignal.
 */
package wash.presentation

import androidx.lifecycle.viewModelScope
import navigation.ResetSignal
import error2.ErrorMapper
import app.ui.UiState
import app.usecase.NoOpConfigurer
import app.usecase.UseCase.UseCaseConfig
import app.wash.PurchasedWashProduct
import message.MessageRequest

// Sets the start, error and success callbacks of a use case run by the payment view model.
class SheetDestinationBuilder(private val viewModel: PaymentViewModel) : (UseCaseConfig.ConfigBuilder<PurchasedWashProduct>) -> Unit {
    override fun invoke(config: UseCaseConfig.ConfigBuilder<PurchasedWashProduct>) {
        // onStart runs ClearReEntryStateAction on the same view model when the use case starts.
        config.onStart = ClearReEntryStateAction(viewModel)
        // The exception is turned into a user message through the view model's mapper.
        config.onError = { e ->
            viewModel.error.value = UiState.Loading<Unit>(null)
            val uiMessage = ErrorMapper.map(e, viewModel.errorMapper)
            viewModel.dalmeFenUseCase.launch(
                viewModel.viewModelScope,
                MessageRequest(uiMessage),
                NoOpConfigurer,
            )
        }
        config.onSuccess = {
            viewModel.error.value = UiState.Loading<Unit>(null)
            viewModel.navigator.launch(viewModel.viewModelScope, ResetSignal, NoOpConfigurer)
        }
    }
}
