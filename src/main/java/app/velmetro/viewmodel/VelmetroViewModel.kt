package app.velmetro.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.update.SessionManager
import app.analytics.AnalyticsTracker
import app.ui.UiState
import ui.UiText
import app.events.EventDispatcher
import app.events3.FuelSessionEvent
import app.velmetro.model.FuelSession
import app.velmetro.model.FuelSessionStatus
import app.velmetro.model.Pump
import app.velmetro.ui.VelmetroStep
import app.velmetro.usecase.CancelTransactionUseCase
import app.velmetro.usecase.CardRepository
import app.velmetro.usecase.LoadPumpsUseCase
import app.velmetro.usecase.MonitorTransactionParams
import app.velmetro.usecase.MonitorTransactionUseCase
import app.velmetro.usecase.PaymentRepository
import app.velmetro.usecase.PumpSelectionRepository
import logging.AppLog
import app.navigation.NavigationUseCase
import navigation.ResetSignal
import app.payment.model.CardModel
import app.payment.model.UpdateCardRequest
import app.payment.navigation.PaymentDestination
import app.payment.options.PaymentOptions
import app.payment.usecase.ErrorReporter
import app.payment.usecase.FetchPaymentMethodsUseCase
import app.payment.usecase.SessionStore
import app.payments.api.ErrorMessageMapperKt
import app.receipt.ReceiptRepository
import app.station.model.Station
import app.station.model.StationState
import app.usecase.UserProvider
import dalmefen.model.ShowMessageRequest
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import rating.domain.SuccessActionFlow
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import se.q8.mobileapp.features.core.data.network.ErrorResponse

class VelmetroViewModel(
    private val sessionRepository: ErrorMapper,
    private val pumpRepository: ErrorMessageMapperKt,
    private val sessionManager: SessionManager,
    private val loadPumpsUseCase: LoadPumpsUseCase,
    private val monitorTransactionUseCase: MonitorTransactionUseCase,
    private val cancelTransactionUseCase: CancelTransactionUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val receiptRepository: ReceiptRepository,
    private val navigationDispatcher: NavigationUseCase,
    private val fetchPaymentMethodsUseCase: FetchPaymentMethodsUseCase,
    private val paymentRepository: PaymentRepository,
    private val cardRepository: CardRepository,
    private val pumpSelectionRepository: PumpSelectionRepository,
    private val receiptUseCase: ShowDalmeFenUseCase,
    private val userProvider: UserProvider,
    errorReporter: ErrorReporter,
    private val sessionStore: SessionStore,
    val eventChannel: EventDispatcher,
    private val successActionFlow: SuccessActionFlow
) : ViewModel() {
    private var confirmationPending = false
    private var goBackPending: Boolean = false

    private val busyState = mutableStateOf(false)
    private val paymentState = mutableStateOf<UiState<*>?>(null)
    private val transactionState = mutableStateOf<UiState<StationState>?>(null)
    private val receiptState = mutableStateOf<Station?>(null)
    private val pumpSelectionState = mutableStateOf<Any?>(null)
    private val pumpStepState = mutableStateOf<UiState<*>?>(null)
    private val selectedPump = mutableStateOf<Pump?>(null)
    private val paymentMethodsState = mutableStateOf<UiState<PaymentOptions>?>(null)
    private val currentUser = mutableStateOf<CurrentUser?>(null)
    private val confirmationState = mutableStateOf<UiState<*>?>(null)
    private val selectedPaymentMethod = mutableStateOf<CardModel?>(null)
    private val pumpsState = mutableStateOf<List<Pump>>(emptyList())
    private val statusState = mutableStateOf<UiState<*>?>(null)
    private val pumpState = mutableStateOf<UiState<FuelSession>?>(null)
    val loadingState = mutableStateOf<UiState<*>?>(null)
    private val eventFlow = MutableSharedFlow<Any>()
    private val eventReceiver = eventFlow.asSharedFlow()
    private val effectChannel = Channel<Any>(1)

    private var initialized = true

    // Combined screen state derived from the payment, transaction and payment method states.
    private val transactionFlow = derivedStateOf<UiState<*>?> {
        if (paymentState.value is UiState.CardState<*>) {
            paymentState.value as UiState<*>
        } else if (paymentState.value is UiState.CardPaymentMethod<*>) {
            paymentState.value as UiState<*>
        } else if (getTransactionState() is UiState.CardState<*>) {
            getTransactionState()
        } else if (getPaymentMethodsState() is UiState.CardState<*>) {
            getPaymentMethodsState()
        } else if (getTransactionState() is UiState.CardPaymentMethod<*>) {
            getTransactionState()
        } else if (getTransactionState() is UiState.Loading<*>) {
            UiState.Loading()
        } else if (getPaymentMethodsState() is UiState.Loading<*>) {
            UiState.Loading()
        } else {
            UiState.Success(Unit)
        }
    }
    private val step = mutableStateOf(VelmetroStep.PUMP_SELECTION)

    init {
        AppLog.log("Init - resetToEntryPoint()")
        // Passing false puts every screen state into Loading without navigating, because the
        // screen being created is already the entry point.
        resetToEntryPoint(false)
        // The observer is tied to viewModelScope, so it stops when this view model is cleared.
        errorReporter.observe(viewModelScope, ErrorReportHandler(this))
    }

    fun resetToEntryPoint(finishPreviousFlow: Boolean) {
        AppLog.log("Will reset to entry point.")
        initialized = true
        step.value = VelmetroStep.PUMP_SELECTION
        pumpStepState.value = UiState.Loading()
        confirmationState.value = UiState.Loading()
        selectedPump.value = null
        selectedPaymentMethod.value = null
        paymentState.value = UiState.Loading()
        loadingState.value = UiState.Loading()
        setTransactionState(UiState.Loading())
        AppLog.log("Did reset to entry point.")

        // Both calls run in order inside one coroutine, so EntryPoint is always executed after
        // ResetSignal has been handled.
        when {
            finishPreviousFlow -> {
                viewModelScope.launch {
                    navigationDispatcher.execute(ResetSignal)
                    navigationDispatcher.execute(VelmetroDestination.EntryPoint)
                }
            }
        }
    }

    fun handleSessionUpdate(session: FuelSession) {
        // This when has no else branch, so adding a FuelSessionStatus value will not compile until
        // it is handled here.
        val status: UiState<FuelSession> = when (session.status) {
            FuelSessionStatus.CANCELLED, FuelSessionStatus.EXPIRED ->
                UiState.CardState(null, null, UiText.ResourceText(2131886379))
            // A finished or completed session navigates to the summary and emits the finished
            // event on every update that carries that status.
            FuelSessionStatus.FINISHED, FuelSessionStatus.COMPLETED -> {
                navigationDispatcher.invoke(viewModelScope, VelmetroDestination.SessionSummary)
                eventChannel.dispatch(
                    FuelSessionEvent.FuelSessionFinished(
                        session.transactionId,
                        session.station?.id.toString(),
                        session.amount.toFloat(),
                        session.currency,
                        session.volume.toFloat()
                    )
                )
                // This requires pumpState to be set already. A null pumpState throws
                // NullPointerException, and resetToEntryPoint never sets it.
                getPumpState()!!.withData(session)
            }
            FuelSessionStatus.IN_PROGRESS -> getPumpState()!!.withData(session)
            FuelSessionStatus.FAILED ->
                UiState.CardState(null, null, UiText.ResourceText(2131886376))
        }

        pumpState.value = status
    }

    fun startMonitoring(session: FuelSession) {
        // The status is applied before the check, so a session that is already final is still
        // shown once.
        handleSessionUpdate(session)
        // Sessions in a final status are not monitored any further.
        if (session.status.isFinal) {
            return
        }
        val params = MonitorTransactionParams(session.id)
        // The handlers keep a reference to this view model. Monitoring runs in viewModelScope and
        // is cancelled when the view model is cleared.
        monitorTransactionUseCase.launchIn(viewModelScope, params) {
            onStartAction = MonitorStartHandler(this@VelmetroViewModel)
            onEachAction = MonitorUpdateHandler(this@VelmetroViewModel)
            onCompletionAction = MonitorCompletionHandler(this@VelmetroViewModel, session)
            onFailureAction = MonitorFailureHandler(this@VelmetroViewModel)
        }
    }

    fun goBack() {
        // Input is dropped entirely while busy. A goBackPending request stays queued until the
        // next call that is not busy.
        if (busyState.value) {
            AppLog.log("goBack(): ignoring due to busy status")

            return
        }

        when {
            goBackPending -> {
                goBackPending = false

                // A second ResetSignal is sent unless the payment options report isStandalone as
                // true. A missing state counts as not standalone.
                viewModelScope.launch {
                    navigationDispatcher.execute(ResetSignal)

                    when {
                        getPaymentMethodsState()?.getOrNull()?.isStandalone != true -> {
                            navigationDispatcher.execute(ResetSignal)
                        }
                        else -> {
                        }
                    }
                }
            }
            else -> {
                AppLog.log("goBack(): will go back")

                val session = getPumpState()?.getOrNull()

                when {
                    // Once the session is final, back always leaves the flow, whatever step is
                    // showing.
                    session?.status?.isFinal == true -> {
                        navigationDispatcher.invoke(viewModelScope, ResetSignal)
                    }
                    else -> {
                        // Outside the first step, back only moves one step earlier and never
                        // navigates.
                        when (getStep()) {
                            VelmetroStep.PUMP_SELECTION -> {
                                navigationDispatcher.invoke(viewModelScope, ResetSignal)
                            }
                            VelmetroStep.PAYMENT_SELECTION -> {
                                step.value = VelmetroStep.PUMP_SELECTION
                            }
                            VelmetroStep.CONFIRMATION -> {
                                step.value = VelmetroStep.PAYMENT_SELECTION
                            }
                        }
                    }
                }
            }
        }
    }

    fun getSelectedReceipt() = receiptState.value as Station?

    fun setTransactionState(c_: UiState<StationState>) {
        transactionState.value = c_
    }

    fun getStep() = step.value as VelmetroStep

    fun getTransactionState() = transactionState.value as UiState<StationState>?

    fun getSelectedPump() = selectedPump.value as Pump?

    fun getPumpState() = pumpState.value as UiState<FuelSession>?

    fun getCurrentUser() = currentUser.value as CurrentUser?
    fun getSelectedPaymentMethod() = selectedPaymentMethod.value as CardModel?

    fun getPaymentMethodsState() = paymentMethodsState.value as UiState<PaymentOptions>?

    fun selectPaymentMethod(paymentMethod: CardModel, confirm: Boolean) {
        // Choosing the "other" entry opens card entry without changing the selection or the step.
        when (paymentMethod) {
            CardModel.OtherPaymentEntry -> {
                navigationDispatcher.invoke(
                    viewModelScope,
                    PaymentDestination.AddCard(0)
                )
            }
            else -> {
                selectedPaymentMethod.value = paymentMethod
                step.value = VelmetroStep.CONFIRMATION
            }
        }

        // This runs for either branch above, so confirm = true also confirms after
        // OtherPaymentEntry.
        when (confirm) {
            true -> confirmPayment()
            else -> {
            }
        }
    }

    fun selectPump(pump: Pump) {
        selectedPump.value = pump

        // Picking a pump on the first step loads payment methods and advances. On the confirmation
        // step it confirms straight away. On payment selection it only replaces the pump.
        when (getStep()) {
            VelmetroStep.PUMP_SELECTION -> {
                fetchAvailablePaymentMethods()
                step.value = VelmetroStep.PAYMENT_SELECTION
            }
            VelmetroStep.CONFIRMATION -> confirmPayment()
            else -> {
            }
        }
    }

    fun confirmPayment() {
        // The pending flag is cleared before navigating, so a later confirmation does not see a
        // stale value.
        confirmationPending = false
        navigationDispatcher.invoke(viewModelScope, ResetSignal)
    }

    fun fetchAvailablePaymentMethods() {
        AppLog.log("fetchAvailablePaymentMethods(): called")

        fetchPaymentMethodsUseCase.invoke(
            viewModelScope,
            emptyList(),
        ) {
            onStartAction = PaymentMethodsStartHandler(this@VelmetroViewModel)
            onSuccessAction = PaymentMethodsSuccessHandler(this@VelmetroViewModel)
            onFailureAction = PaymentMethodsFailureHandler(this@VelmetroViewModel)
        }
    }

    fun showMessage(message: UiText) {
        receiptUseCase.invoke(viewModelScope, ShowMessageRequest(message))
    }

    fun updateCard(card: CardModel.RegisteredCard, useAlias: Boolean) {
        // The two requests differ only in the alias. The card id is always sent.
        val request = if (useAlias) {
            UpdateCardRequest(card.id, card.alias)
        } else {
            UpdateCardRequest(card.id, "")
        }
        sessionStore.invoke(viewModelScope, request) {
            onSuccessAction = CardUpdateSuccessHandler(request)
            onFailureAction = CardUpdateFailureHandler(request)
        }
    }

    /**
     * These helpers take the view model as a parameter so that handler classes can write its
     * private state.
     */
    companion object {
        fun sendPumpEvent(
            viewModel: VelmetroViewModel,
            session: FuelSession
        ) {
            viewModel.eventChannel.dispatch(
                FuelSessionEvent.FuelSessionStarted(
                    session.transactionId,
                    session.station?.id.toString()
                )
            )
        }

        fun setStatusState(viewModel: VelmetroViewModel, state: UiState<*>) {
            viewModel.statusState.value = state
        }

        fun mapErrorToMessage(
            viewModel: VelmetroViewModel,
            error: ErrorResponse?
        ): UiText.ResourceText? {
            // Only these two status codes map to a message. A null error, or any other code,
            // returns null.
            return when (error?.statusCode) {
                136 -> {
                    UiText.ResourceText(2131886833)
                }
                391 -> {
                    UiText.ResourceText(2131886354)
                }
                else ->
                    null
            }
        }
    }
}
