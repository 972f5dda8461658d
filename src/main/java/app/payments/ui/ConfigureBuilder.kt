/*
 * Fills in a payment gate use case's start, success and error callbacks from a payment view model.
 * A success result resets the UI state and then takes one of three paths. It does nothing, or it
 * records a registered card and runs the card-added use case, or it logs a failed transaction and
 * reports an error message. Thrown errors are mapped to text and reported through the same error
 * reporter. The entry source given at construction tags the card-registered analytics event.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.R
import app.cards.CardAddedParams
import app.payment2.CauseCarrier
import app.ui.UiState
import ui.UiText
import error2.ErrorMapper
import app.payments.api.mapErrorToMessage
import app.events3.CardEvent
import logging.AppLog
import message.MessageRequest
import app.paymentgate.failure.TransactionFailureDetails
import paymentgate.PaymentGateRequest
import paymentgate.PaymentGateResult
import app.usecase.NoOpConfigurer
import app.usecase.UseCase

/**
 * Configures the start, success and error callbacks of a payment gate use case.
 */
internal class ConfigureBuilder(
    private val viewModel: PaymentViewModel,
    private val entrySource: CardEvent.EntrySource
) : (UseCase.UseCaseConfig.ConfigBuilder<PaymentGateResult>) -> Unit {

    override fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<PaymentGateResult>) {
        with(viewModel) {
            // The nested scopes let the lambdas below reach members of both the builder and the
            // view model without qualifiers.
            with(builder) {
                
                // Every outcome first replaces the UI state with UiState.Loading(null), including
                // success and cancellation, which do nothing else.
                onSuccess = { paymentResult ->
                    uiState.value = UiState.Loading(null)
                    
                    when (val result = paymentResult.result) {
                        is PaymentGateRequest.Success, is PaymentGateRequest.Cancelled -> {
                            // Nothing to do for a plain success
                        }
                        
                        is PaymentGateRequest.CardRegistered -> {
                            analytics.dispatch(CardEvent.CardRegistered(
                                cardClass = CardEvent.CardType.EMV,
                                source = entrySource
                            ))
                            
                            // Runs on viewModelScope, so it is bound to the view model's lifetime,
                            // and the no-op configurer attaches no callbacks.
                            cardAddedUseCase.execute(viewModelScope, CardAddedParams, NoOpConfigurer)
                        }
                        
                        is PaymentGateRequest.Failure -> {
                            val txId = paymentResult.transaction.transactionId
                            // The exception is only built to carry the transaction ID and failure
                            // reason into the debug log; it is never thrown.
                            AppLog.d(RuntimeException("Transaction failure for $txId: ${result.reason}"))
                            
                            val errorDetails = TransactionFailureDetails.fromResult(result)
                            
                            // A code of exactly "05" selects the biometry-auth text with no
                            // arguments. Any other code gives the generic text with one argument
                            // built as "code [type]", for example code "12" and type "X" give "12
                            // [X]".
                            val errorMessage = if (errorDetails.errorCode == "05") {
                                UiText.ResourceText(
                                    R.string.tx_error_biometry_auth,
                                    *emptyArray<Any>()
                                )
                            } else {
                                UiText.ResourceText(
                                    R.string.tx_error_generic, 
                                    *arrayOf<Any>("${errorDetails.errorCode} [${errorDetails.errorType}]")
                                )
                            }
                            
                            errorReporter.execute(viewModelScope, MessageRequest(errorMessage), NoOpConfigurer)
                        }
                    }
                }
                onError = { throwable ->
                    uiState.value = UiState.Loading(null)
                    when (throwable) {
                        is CauseCarrier -> {
                            // Carrier errors are mapped by their cause, or by the carrier itself
                            // when the cause is null; all other errors also get mapErrorToMessage
                            // as an extra mapper.
                            ErrorMapper.map(throwable.cause ?: throwable, errorTextProvider)
                        }

                        else -> ErrorMapper.map(
                            throwable,
                            errorTextProvider,
                            ::mapErrorToMessage
                        )
                    }.let { errorMessage ->
                        errorReporter.execute(viewModelScope, MessageRequest(errorMessage), NoOpConfigurer)
                    }
                }
                onStart = ResetStateAction(viewModel)
            }
        }
    }
}
