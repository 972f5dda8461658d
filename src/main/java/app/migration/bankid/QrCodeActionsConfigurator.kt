/*
 * Configures InitBankUseCase to start a BankID session with QR codes. On success it starts user
 * polling with isRetry passed through. It also replaces any earlier QR collection job with one
 * that writes each emitted code into viewState. On error it resets the state and shows an error
 * dialog.
 */
package app.migration.bankid

import androidx.lifecycle.viewModelScope
import logging.AppLog
import app.ui.UiState
import kotlinx.coroutines.launch
import error2.toUiText

fun MigrationViaBankIdViewModel.qrCodeActionsConfigurator(isRetry: Boolean): InitBankUseCase.Configurator = InitBankUseCase.Configurator {
    doOnStart {
        setState(UiState.CardState())
    }

    doOnSuccess { bankIdFlow ->
        setState(UiState.Loading(null))
        userPoller.startPolling(isRetry)
        val qrCodes = bankIdFlow.qrCodeFlow()
        // Cancelling first means a repeated successful init leaves only one collector writing to
        // viewState.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // viewState starts in Loading, so it is non-null when the first code arrives.
            qrCodes.collect { viewState.value = viewState.value!!.success(it) }
        }
    }

    doOnError { e ->
        setState(UiState.Loading(null))
        AppLog.error(e, "Failed to init bank id with QR for %s.", null)
        showDialog(e.toUiText(errorMessages, mapper = BankIdErrorResponseMapper))
    }
}
