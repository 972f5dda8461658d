/*
 * Hooks three callbacks into the use case's config. Start resets the state. Success stores the
 * entry source and emits the transaction on the view model's event flow. Failure maps the error to
 * text and sends it to the error reporter. Both outcomes set uiState back to Loading(null).
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.events3.CardEvent
import app.ui.UiState
import app.usecase.NoOpConfigurer
import app.usecase.UseCase
import error2.ErrorMapper
import kotlinx.coroutines.launch
import message.MessageRequest
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/**
 * Configures the preparation of a bank-card registration: its transaction goes to the card SDK's
 * launcher, a failure to the message bar.
 */
internal class EntryCallbacksBuilder(
    private val viewModel: PaymentViewModel,
    private val entrySource: CardEvent.EntrySource
) : (UseCase.UseCaseConfig.ConfigBuilder<Transaction>) -> Unit {
    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<Transaction>) {
        config.onStart = ResetStateAction(viewModel)
        // entrySource is stored before the emit, so whoever collects the transaction can already
        // read it. The emit is launched in viewModelScope rather than awaited here.
        config.onSuccess = { transaction ->
            viewModel.uiState.value = UiState.Loading(null)
            viewModel.entrySource = entrySource
            viewModel.viewModelScope.launch { viewModel.eventFlow.emit(transaction) }
        }
        // The error is not rethrown; its mapped message goes to the reporter with no extra
        // configuration.
        config.onError = { error ->
            viewModel.uiState.value = UiState.Loading(null)
            val message = ErrorMapper.map(error, viewModel.errorTextProvider)
            viewModel.errorReporter.execute(viewModel.viewModelScope, MessageRequest(message), NoOpConfigurer)
        }
    }
}
