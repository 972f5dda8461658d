package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.UiState
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder
import app.velmetro.model.VelmetroSession
import app.velmetro.usecase.PumpSelectionRepository
import error2.ErrorMapper
import logging.AppLog

/**
 * Callbacks of starting to fuel with a bank card: busy while it runs; a started session is shown
 * in progress and monitored; a failure shows its message.
 */
class EmvVelmetroCallback(private val viewModel: VelmetroViewModel) : (ConfigBuilder<VelmetroSession>) -> Unit {
    override fun invoke(builder: ConfigBuilder<VelmetroSession>) {
        builder.onStart = SetFlagTrueAction(viewModel)
        builder.onSuccess = { session ->
            VelmetroViewModel.sendPumpEvent(viewModel, session)
            viewModel.pumpState.value = UiState.Success(session)
            viewModel.navigationDispatcher.launch(viewModel.viewModelScope, BottomSheetRoute.VelmetroInProgressRoute)
            viewModel.startMonitoring(session)
        }
        builder.onError = { error ->
            AppLog.error(error, "Failed to start fuelling!")
            viewModel.busyState.value = false
            viewModel.showMessage(ErrorMapper.map(error.cause ?: error, viewModel.errorMessageProvider, viewModel.mapErrorToMessage))
        }
    }
}

/**
 * The same for a fleet card; once fuelling started, the PIN is kept behind biometry when the user
 * asked for it ([useBiometry]).
 */
class FleetCardVelmetroCallback(
    private val viewModel: VelmetroViewModel,
    private val request: PumpSelectionRepository.Argument,
    private val useBiometry: Boolean
) : (ConfigBuilder<VelmetroSession>) -> Unit {
    override fun invoke(builder: ConfigBuilder<VelmetroSession>) {
        EmvVelmetroCallback(viewModel).invoke(builder)
        val onStarted = builder.onSuccess
        builder.onSuccess = { session ->
            onStarted?.invoke(session)
            if (useBiometry) viewModel.updateCard(request.fleetCard, true)
        }
    }
}
