package app.payments.ui

import app.events3.CardEvent
import app.payments.model.CardSource
import app.ui.UiState
import app.usecase.UseCase
import error2.ErrorMapper
import text.format

/**
 * Configures adding a fleet card: progress while it runs, the success handling, and on failure
 * the error under the card number.
 */
class FleetCardRegisterBuilder(
    private val source: CardSource,
    private val viewModel: AddFleetCardViewModel,
    private val entrySource: CardEvent.EntrySource,
) : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        config.onStart = ClearStateAction(viewModel)
        config.onSuccess = FleetCardClickHandler(viewModel, entrySource)
        config.onError = { error ->
            viewModel.resultState.value = UiState.Loading(null)
            viewModel.inputState.value =
                ErrorMapper.map(error, viewModel.errorMapper, ErrorMessageMapper).format(viewModel.resources)
        }
    }
}
