/*
 * Coordinates bank-card registration for the payments screens. Each result pushed into gateway is
 * collected for the view model's lifetime and passed to paymentRepository.execute, together with
 * viewModelScope and a ConfigureBuilder carrying the current entrySource. Transactions are exposed
 * read-only as events, and uiState starts as Loading. handlePaymentGateResult launches its work in
 * viewModelScope, so it returns at once and the work is cancelled with that scope.
 */
package app.payments.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import app.events3.CardEvent
import app.payments.domain.ActivateEmvCardUseCase
import app.payments.domain.CardAddedUseCase
import app.payments.domain.PrepareEmvCardUseCase
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import paymentgate.PaymentGateRequest
import paymentgate.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class PaymentViewModel public constructor(paymentRepository: ActivateEmvCardUseCase, transactionStore: PrepareEmvCardUseCase, analytics: EventSink, errorReporter: ShowDalmeFenUseCase, cardAddedUseCase: CardAddedUseCase, errorTextProvider: ErrorMapper) : androidx.lifecycle.ViewModel() {

    /** The outcomes of bank-card registrations, each handled by [paymentRepository]. */
    val gateway: MutableSharedFlow<PaymentGateResult>

    val paymentRepository: ActivateEmvCardUseCase

    /** Prepares the transaction a bank card is registered under. */
    val loadEntryUseCase: PrepareEmvCardUseCase

    val analytics: EventSink

    val errorReporter: ShowDalmeFenUseCase

    val cardAddedUseCase: CardAddedUseCase

    val errorTextProvider: ErrorMapper

    val uiState: androidx.compose.runtime.MutableState<app.ui.UiState<String>>

    val refreshChannel: kotlinx.coroutines.channels.Channel<kotlin.Unit>

    /** The transactions to register a bank card under; the card SDK's launcher collects them. */
    val eventFlow: kotlinx.coroutines.flow.MutableSharedFlow<Transaction>

    val events: kotlinx.coroutines.flow.SharedFlow<Transaction>

    /** Where the registration that runs was started from. */
    var entrySource: CardEvent.EntrySource = CardEvent.EntrySource.MY_CARDS

    init {
        // gateway has no replay or buffer, so a result emitted while no collector is active is
        // dropped, and an emit suspends until the collector takes the value.
        this.gateway = MutableSharedFlow()
        this.paymentRepository = paymentRepository
        this.loadEntryUseCase = transactionStore
        this.analytics = analytics
        this.errorReporter = errorReporter
        this.cardAddedUseCase = cardAddedUseCase
        this.errorTextProvider = errorTextProvider
        this.uiState = mutableStateOf(app.ui.UiState.Loading<String>(null))
        this.eventFlow = MutableSharedFlow<Transaction>()
        // Collectors see eventFlow through this read-only view.
        this.events = eventFlow.asSharedFlow()
        // Capacity 1 means one pending signal is held, and a further send suspends until that
        // signal is received.
        this.refreshChannel = Channel<kotlin.Unit>(1)
        // entrySource is read when each result arrives rather than at launch, so a value set
        // before a registration applies to that registration's result.
        viewModelScope.launch {
            gateway.collect { result ->
                paymentRepository.execute(viewModelScope, result, ConfigureBuilder(this@PaymentViewModel, entrySource))
            }
        }
    }

    /** Hands the card SDK's outcome for [transaction] on to the gateway. */
    fun handlePaymentGateResult(transaction: Transaction, result: PaymentGateRequest) {
        viewModelScope.launch(block = PaymentGateResultCoroutine(this, transaction, result))
    }
}
