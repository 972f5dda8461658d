package app.payments.ui

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Starts in Loading and owns the channels for refresh requests and one-off events.
 */
internal class PaymentViewModel public constructor(gateway: app.payments.api.TransactionGateway, transactionMapper: app.payments.api.TransactionMapper, paymentRepository: app.payments.api.PaymentRepository, transactionStore: app.payments.api.TransactionStore, analytics: app.payments.api.PaymentAnalytics, errorReporter: app.payments.api.PaymentErrorReporter) : androidx.lifecycle.ViewModel() {

    val gateway: app.payments.api.TransactionGateway

    val transactionMapper: app.payments.api.TransactionMapper

    val paymentRepository: app.payments.api.PaymentRepository

    val transactionStore: app.payments.api.TransactionStore

    val analytics: app.payments.api.PaymentAnalytics

    val errorReporter: app.payments.api.PaymentErrorReporter

    val uiState: androidx.compose.runtime.MutableState<account.ui.UiState<String>>

    val refreshChannel: kotlinx.coroutines.channels.Channel<kotlin.Unit>

    val eventFlow: kotlinx.coroutines.flow.MutableSharedFlow<app.payments.ui.PaymentFlowEvent>

    val events: kotlinx.coroutines.flow.SharedFlow<app.payments.ui.PaymentFlowEvent>

    init {
        this.gateway = gateway
        this.transactionMapper = transactionMapper
        this.paymentRepository = paymentRepository
        this.transactionStore = transactionStore
        this.analytics = analytics
        this.errorReporter = errorReporter
        // Loading with a null value, so the screen shows progress before any data arrives.
        this.uiState = mutableStateOf(account.ui.UiState.Loading<String>(null))
        // No replay and no buffer, so an event emitted while nothing collects is dropped.
        val mutableSharedFlow1 = MutableSharedFlow<app.payments.ui.PaymentFlowEvent>()
        this.eventFlow = mutableSharedFlow1
        // Read-only view, so only this ViewModel can emit events.
        this.events = mutableSharedFlow1.asSharedFlow()
        // Capacity 1 holds at most one pending refresh. A further send suspends and trySend fails
        // until that one is received.
        val channel1 = Channel<kotlin.Unit>(1)
        this.refreshChannel = channel1
    }

}
