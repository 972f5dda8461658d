/*
 * Holds the Compose state of a fuelling flow and moves the user from pump selection through
 * payment selection to confirmation, then follows the started session until it reaches a final
 * status. Work is launched in viewModelScope through use cases whose callback objects, built with
 * this view model, write their results back into the mutable states here, so results arrive
 * through those callbacks rather than as return values. A restored session passes
 * handleSessionUpdate through startMonitoring, and later monitoring updates are handed to
 * SessionUpdateHandler. summarySessionId and closedSessionId are shared by handleSessionUpdate,
 * goBack, fetchLatestVelmetroSession and closeSuccessScreen, so that a closed summary stays closed
 * for the rest of the visit.
 */
package app.velmetro.viewmodel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.update.SessionManager
import app.velmetro.options.PaymentSelectAdapter
import app.events.EventDispatcher
import app.events3.FuelSessionEvent
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.ui.CardRoute
import app.payments.domain.FetchPaymentMethodsUseCase
import app.payments.domain.UpdateBiometryUseCase
import app.wash.PaymentMethodsBiometryUseCase
import app.ui.UiState
import app.usecase.NoOpConfigurer
import app.velmetro.model.PaymentOptions
import app.velmetro.model.Pump
import app.velmetro.model.PumpStatus
import app.velmetro.model.StationState
import app.velmetro.model.VelmetroSession
import app.velmetro.model.VelmetroSessionStatus
import app.velmetro.ui.VelmetroStep
import app.velmetro.usecase.CancelTransactionUseCase
import app.velmetro.usecase.CardPaymentRepository
import app.velmetro.usecase.GetStationStateUseCase
import app.velmetro.usecase.LatestSessionUseCase
import app.velmetro.usecase.LoadPumpsUseCase
import app.velmetro.usecase.MonitorTransactionParams
import app.velmetro.usecase.MonitorTransactionUseCase
import app.velmetro.usecase.PumpSelectionRepository
import error2.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import location.LocationPermission
import logging.AppLog
import message.MessageRequest
import model.Station
import navigation.DestinationBuilderUseCase
import navigation.ResetSignal
import phoneauth.LoginRoute
import phoneauth.MigrationRoute
import routes.RootRoute
import dalmefen.usecase.ShowDalmeFenUseCase
import paymentgate.PaymentGateEvent
import paymentgate.PaymentGateRequest
import rating.domain.NotifySuccessJob
import rating.domain.SuccessActionFlow
import repository.ReceiptRepository
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import ui.UiText

/**
 * Several parameters are named after roles other than their types: loadPumpsUseCase holds a
 * LatestSessionUseCase, and locationPermission holds a ReceiptRepository. The calls below do what
 * the types do. errorReporter is used only in init.
 */
class VelmetroViewModel(
    val errorMessageProvider: ErrorMapper,
    val sessionManager: SessionManager,
    val loadPumpsUseCase: LatestSessionUseCase,
    private val monitorTransactionUseCase: MonitorTransactionUseCase,
    val cancelTransactionUseCase: CancelTransactionUseCase,
    val locationPermission: ReceiptRepository,
    val navigationDispatcher: DestinationBuilderUseCase,
    private val fetchPaymentMethodsUseCase: FetchPaymentMethodsUseCase,
    val locationFlow: GetStationStateUseCase,
    val cardPaymentRepository: CardPaymentRepository,
    val pumpSelectionRepository: PumpSelectionRepository,
    private val receiptUseCase: ShowDalmeFenUseCase,
    val velmetroPumpsLoader: LoadPumpsUseCase,
    errorReporter: PaymentMethodsBiometryUseCase,
    private val sessionStore: UpdateBiometryUseCase,
    val eventChannel: EventDispatcher,
    private val successActionFlow: SuccessActionFlow
) : ViewModel() {
    var confirmationPending = false
    /**
     * When true, the next goBack only resets navigation and clears this flag instead of stepping
     * back.
     */
    private var goBackPending: Boolean = false
    // The session whose summary is open: it stays open while a FINISHED session becomes COMPLETED.
    private var summarySessionId: String? = null
    // The session whose summary was closed: the user has left that fuelling for the rest of the visit.
    private var closedSessionId: String? = null

    /**
     * goBack ignores every call while this is true.
     */
    val busyState = mutableStateOf(false)
    val paymentState = mutableStateOf<UiState<List<CardModel>>?>(null)
    val stationState = mutableStateOf<UiState<StationState>?>(null)
    val selectedStation = mutableStateOf<Station?>(null)
    val pumpsInfo = mutableStateOf<PumpStatus?>(null)
    val pumpStepState = mutableStateOf<UiState<List<Pump>>?>(null)
    private val selectedPump = mutableStateOf<Pump?>(null)
    private val paymentMethodsState = mutableStateOf<UiState<PaymentOptions>?>(null)
    val currentUserState = mutableStateOf<CurrentUser?>(null)
    val mutableLocationPermissionState = mutableStateOf<UiState<LocationPermission>?>(null)
    var locationPermissionRequested = false
    val selectedPaymentMethod = mutableStateOf<CardModel?>(null)
    val paymentMethodsBiometry = mutableStateOf<List<CardGroup>>(emptyList())
    val statusState = mutableStateOf<UiState<*>?>(null)
    val pumpState = mutableStateOf<UiState<VelmetroSession>?>(null)
    val alertState = mutableStateOf<UiState<Unit>?>(null)
    val loadingState = mutableStateOf<UiState<Unit>?>(null)
    /**
     * Starts as Loading. fetchLatestVelmetroSession sets it to Loading with a message, then to
     * Success or to an Error whose retry calls that method again.
     */
    val entryPointState = mutableStateOf<UiState<Unit>>(UiState.Loading())
    /**
     * eventFlow and effectChannel go into each EMV card registration request built by
     * prepareToFuel. eventReceiver is the read-only view of eventFlow for collectors.
     */
    val eventFlow = MutableSharedFlow<BankCardTransaction>()
    val eventReceiver = eventFlow.asSharedFlow()
    /**
     * With a capacity of one, a second event sent before the first is received suspends the
     * sender.
     */
    val effectChannel = Channel<PaymentGateEvent>(1)

    var initialized = true

    // Combined screen state derived from the payment, transaction and payment method states.
    private val transactionFlow = derivedStateOf<UiState<*>?> {
        if (paymentState.value is UiState.CardState<*>) {
            paymentState.value as UiState<*>
        } else if (paymentState.value is UiState.CardPaymentMethod<*>) {
            paymentState.value as UiState<*>
        } else if (getStationState() is UiState.CardState<*>) {
            getStationState()
        } else if (getPaymentMethodsState() is UiState.CardState<*>) {
            getPaymentMethodsState()
        } else if (getStationState() is UiState.CardPaymentMethod<*>) {
            getStationState()
        } else if (getStationState() is UiState.Loading<*>) {
            UiState.Loading()
        } else if (getPaymentMethodsState() is UiState.Loading<*>) {
            UiState.Loading()
        } else {
            UiState.Success(Unit)
        }
    }
    val step = mutableStateOf(VelmetroStep.PUMP_SELECTION)

    /**
     * Construction runs the same reset as a finished flow but without navigation. It then observes
     * the payment methods' biometry data through PaymentMethodsBiometryObserver.
     */
    init {
        AppLog.log("Init - resetToEntryPoint()")
        resetToEntryPoint(false)
        errorReporter.observe(viewModelScope, PaymentMethodsBiometryObserver(this))
    }

    /**
     * Puts the step back to pump selection and clears the pump and payment choice. The pump,
     * payment, loading and station states are set to Loading. summarySessionId is cleared, but
     * closedSessionId, selectedStation and pumpState are kept, so a closed fuelling stays ignored
     * after the reset.
     */
    fun resetToEntryPoint(finishPreviousFlow: Boolean) {
        AppLog.log("Will reset to entry point.")
        initialized = true
        step.value = VelmetroStep.PUMP_SELECTION
        pumpStepState.value = UiState.Loading()
        selectedPump.value = null
        selectedPaymentMethod.value = null
        summarySessionId = null
        paymentState.value = UiState.Loading()
        loadingState.value = UiState.Loading()
        updateStationState(UiState.Loading())
        AppLog.log("Did reset to entry point.")

        when {
            finishPreviousFlow -> {
                // Both signals run in one coroutine, in order: navigation is reset first, then the
                // entry point sheet opens.
                viewModelScope.launch {
                    navigationDispatcher.execute(ResetSignal)
                    navigationDispatcher.execute(BottomSheetRoute.EntryPointRoute)
                }
            }
        }
    }

    fun handleSessionUpdate(session: VelmetroSession) {
        // A fuelling whose summary was closed shows nothing more, though its receipt still comes.
        if (session.id == closedSessionId) return
        // This when has no else branch, so adding a VelmetroSessionStatus value will not compile until
        // it is handled here.
        val status: UiState<VelmetroSession> = when (session.state) {
            VelmetroSessionStatus.CANCELLED, VelmetroSessionStatus.EXPIRED ->
                UiState.CardState(null, null, UiText.ResourceText(2131886379))
            // A finished or completed session navigates to the summary once, and emits the finished
            // event on every update that carries that status.
            VelmetroSessionStatus.FINISHED, VelmetroSessionStatus.COMPLETED -> {
                // For example, FINISHED for session a with summarySessionId null navigates and
                // stores a. A later COMPLETED for a finds a already stored, so it only dispatches
                // the event again and updates the data.
                if (summarySessionId != session.id) {
                    navigationDispatcher.invoke(viewModelScope, BottomSheetRoute.VelmetroFinishedRoute)
                }
                summarySessionId = session.id
                // With no station, the id sent is the text null, since toString of a null value
                // gives that.
                eventChannel.dispatch(
                    FuelSessionEvent.FuelSessionCompleted(
                        session.pump,
                        session.station?.id.toString(),
                        session.amount.toFloat(),
                        session.currency,
                        session.totalLiters.toFloat()
                    )
                )
                // Builds the new state from the current pumpState with this session, so pumpState
                // must not be null here. fetchLatestVelmetroSession sets it before calling
                // startMonitoring.
                getPumpState()!!.withData(session)
            }
            VelmetroSessionStatus.IN_PROGRESS -> getPumpState()!!.withData(session)
            VelmetroSessionStatus.FAILED ->
                UiState.CardState(null, null, UiText.ResourceText(2131886376))
        }

        pumpState.value = status
    }

    /**
     * The given session is shown before any check. Even a session that is already final therefore
     * updates pumpState and may open the summary.
     */
    fun startMonitoring(session: VelmetroSession) {
        handleSessionUpdate(session)
        // Sessions in a final status are not monitored any further.
        if (session.state.isFinal) {
            return
        }
        val params = MonitorTransactionParams(session.id)
        viewModelScope.launch {
            // Monitoring runs in a coroutine of viewModelScope and is passed that scope too. Its
            // updates go to SessionUpdateHandler, and its failure goes to ErrorStateHandler, which
            // receives the session it started from.
            monitorTransactionUseCase.collect(viewModelScope, params) {
                onStart = SetFlagTrueAction(this@VelmetroViewModel)
                onNext = SessionUpdateHandler(this@VelmetroViewModel)
                onComplete = ClearBusyAction(this@VelmetroViewModel)
                onError(ErrorStateHandler(this@VelmetroViewModel, session))
            }
        }
    }

    fun goBack() {
        if (busyState.value) {
            AppLog.log("goBack(): ignoring due to busy status")

            return
        }

        when {
            goBackPending -> {
                goBackPending = false

                viewModelScope.launch {
                    navigationDispatcher.execute(ResetSignal)

                    when {
                        // A second reset follows unless the loaded payment options are standalone.
                        // A null or unloaded state counts as not standalone, so the second reset
                        // runs then too.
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

                // The session is read from pumpState, so it is null when that state holds no data;
                // then only the step decides.
                val session = getPumpState()?.getOrNull()

                when {
                    // Once the session is final, back always leaves the flow, whatever step is
                    // showing; a session whose summary was closed is left already.
                    session?.state?.isFinal == true && session.id != closedSessionId -> {
                        navigationDispatcher.invoke(viewModelScope, ResetSignal)
                    }
                    else -> {
                        // Each press steps back once: CONFIRMATION goes to PAYMENT_SELECTION, that
                        // goes to PUMP_SELECTION, and from PUMP_SELECTION navigation is reset.
                        // After closeSuccessScreen the step is PUMP_SELECTION, so back on a closed
                        // fuelling leaves the flow this way.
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

    fun getSelectedReceipt() = selectedStation.value as Station?

    fun updateStationState(c_: UiState<StationState>) {
        stationState.value = c_
    }

    fun getStep() = step.value as VelmetroStep

    fun getStationState() = stationState.value as UiState<StationState>?

    fun getSelectedPump() = selectedPump.value as Pump?

    fun getPumpState() = pumpState.value as UiState<VelmetroSession>?

    fun getCurrentUser() = currentUserState.value as CurrentUser?
    fun getSelectedPaymentMethod() = selectedPaymentMethod.value as CardModel?

    fun getPaymentMethodsState() = paymentMethodsState.value as UiState<PaymentOptions>?

    fun selectPaymentMethod(paymentMethod: CardModel, confirm: Boolean) {
        // OtherPaymentEntry opens card adding and leaves the selection and step as they were. Any
        // other method is stored and moves the flow to confirmation. confirm runs confirmPayment
        // in both cases.
        when (paymentMethod) {
            CardModel.OtherPaymentEntry -> {
                navigationDispatcher.invoke(
                    viewModelScope,
                    CardRoute.AddCardType()
                )
            }
            else -> {
                selectedPaymentMethod.value = paymentMethod
                step.value = VelmetroStep.CONFIRMATION
            }
        }

        when (confirm) {
            true -> confirmPayment()
            else -> {
            }
        }
    }

    /**
     * The pump is stored on every step. From PUMP_SELECTION it also loads payment methods and
     * moves to PAYMENT_SELECTION. At CONFIRMATION a changed pump confirms again at once, and at
     * PAYMENT_SELECTION nothing more happens.
     */
    fun selectPump(pump: Pump) {
        selectedPump.value = pump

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

    /**
     * Confirming only clears the flag and sends the same reset as closeBottomSheet. Fuelling
     * itself starts in prepareToFuel.
     */
    fun confirmPayment() {
        confirmationPending = false
        navigationDispatcher.invoke(viewModelScope, ResetSignal)
    }

    fun fetchAvailablePaymentMethods() {
        AppLog.log("fetchAvailablePaymentMethods(): called")

        // Passes an empty list to the use case. Loading, result and failure reach the screen
        // through the three callback objects built on this view model.
        fetchPaymentMethodsUseCase.invoke(
            viewModelScope,
            emptyList(),
        ) {
            onStart = ShowPaymentMethodsLoading(this@VelmetroViewModel)
            onSuccess = ApplyPaymentMethodFilter(this@VelmetroViewModel)
            onError = PaymentMethodsErrorHandler(this@VelmetroViewModel)
        }
    }

    fun showMessage(message: UiText) {
        receiptUseCase.invoke(viewModelScope, MessageRequest(message))
    }

    fun updateCard(card: CardModel.FleetCardEntry, useAlias: Boolean) {
        // The pin goes into the biometry update only when useAlias is true; otherwise the card is
        // sent without it.
        val request = if (useAlias) {
            CardGroup(card.id, card.pin)
        } else {
            CardGroup(card.id, "")
        }
        // The outcome is only logged; no state here changes.
        sessionStore.invoke(viewModelScope, request) {
            onSuccess = { AppLog.debug("Did update card biometry data: %s", request.cardId) }
            onError = { error -> AppLog.error(error, "Failed to update card biometry data of %s!", request.cardId) }
        }
    }

    /** The status codes of the fuel backend that have a message of their own. */
    val mapErrorToMessage: (Int, ErrorResponse?) -> UiText? = { _, error -> Companion.mapErrorToMessage(this, error) }

    /** Entry into the fuel flow: follows the signed-in user, who decides where the flow starts. */
    suspend fun onStart(scope: CoroutineScope) = ObserveCurrentUserCoroutine(this, scope).run()

    /** Check for active velmetro session */
    fun fetchLatestVelmetroSession() {
        AppLog.debug("fetchLatestVelmetroSession(): called")
        // A session that is null, ignorable or the closed one leads to observing
        // locationPermission through ScopeEffectConfigurer. Any other session is restored and
        // monitored.
        loadPumpsUseCase.launchWith(viewModelScope) {
            onStart = {
                entryPointState.value = UiState.Loading(UiText.ResourceText(2131886364))
            }
            onSuccess = { session ->
                entryPointState.value = UiState.Success(Unit)
                // Nor is the session whose summary was closed in this visit restored.
                if (session == null || session.state.ignorable || session.id == closedSessionId) {
                    AppLog.debug(
                        "onSessionRestore(): session is null or in an ignorable state (%s).",
                        session?.state
                    )
                    AppLog.debug("observeLocationPermission(): called")
                    locationPermission.observe(viewModelScope, ScopeEffectConfigurer(this@VelmetroViewModel))
                } else {
                    // Restore session
                    eventChannel.dispatch(FuelSessionEvent.FuelSessionRecovery)
                    
                    AppLog.info("Restoring session: %s", session)
                    // pumpState is set before startMonitoring because handleSessionUpdate builds
                    // the IN_PROGRESS, FINISHED and COMPLETED states from it.
                    pumpState.value = UiState.Success(session)
                    // A FINISHED session opens its summary alone, through startMonitoring.
                    if (session.state == VelmetroSessionStatus.IN_PROGRESS) {
                        navigationDispatcher.launch(
                            viewModelScope,
                            BottomSheetRoute.VelmetroInProgressRoute
                        )
                    }
                    
                    startMonitoring(session)
                }
            }
            // onRetry points at this method, so a retry repeats the whole lookup, including the
            // Loading state.
            onError = { error ->
                entryPointState.value = UiState.Error(
                    error = ErrorMapper.map(error, errorMessageProvider, mapErrorToMessage),
                    onRetry = ::fetchLatestVelmetroSession
                )
            }
        }
    }

    /** Looks up the station the user stands at, from the current location. */
    fun getCurrentStation() {
        // The lookup's callbacks come from StationStateBuilder, built on this view model.
        locationFlow.launchWith(viewModelScope, StationStateBuilder(this))
    }

    /** Starts fuelling at the selected pump of the selected station, paid with the selected method. */
    fun prepareToFuel() {
        // Pump, station and payment method must all be selected; the first missing one is logged
        // and the call returns without side effects.
        val pump = getSelectedPump() ?: run {
            AppLog.warn("Selected pump is null! Cannot prepare to fuel!")
            return
        }
        val targetReceipt = getSelectedReceipt() ?: run {
            AppLog.warn("Selected station is null! Cannot prepare to fuel!")
            return
        }
        val method = getSelectedPaymentMethod() ?: run {
            AppLog.warn("Selected payment method is null! Cannot prepare to fuel!")
            return
        }

        when {
            // EMV cards start card registration at once, using the view model's event flow
            // and effect channel. Fleet cards only open their bottom sheet, where PIN and
            // vehicle data are collected before velmetro. Any other method type does
            // nothing.
            method is CardModel.EmvCardEntry -> {
                // Hands the station, pump and EMV method to card registration, together with this
                // view model's eventFlow and effectChannel.
                val request = CardPaymentRepository.CardRegistrationRequest(
                    targetReceipt,
                    pump,
                    method,
                    eventFlow,
                    effectChannel
                )
                cardPaymentRepository.execute(
                    viewModelScope,
                    request,
                    EmvVelmetroCallback(this)
                )
            }
            method is CardModel.FleetCardEntry -> {
                navigationDispatcher.launch(
                    viewModelScope,
                    BottomSheetRoute.FleetCardPaymentRoute,
                    NoOpConfigurer
                )
            }
        }
    }

    /**
     * A new PaymentSelectAdapter, given this view model, is built for each result.
     */
    fun handlePaymentGateResult(transaction: BankCardTransaction, request: PaymentGateRequest) =
        PaymentSelectAdapter(this).invoke(transaction, request)

    fun cancelVelmetroProcess() {
        // An empty pump state only logs an error and cancels nothing.
        val session = getPumpState()?.getOrNull()
        if (session == null) {
            AppLog.error("Cannot cancel velmetro - no session available in view model's state!")
        } else {
            // ActionsBuilder supplies the callbacks: success dispatches a successful cancellation,
            // and failure dispatches a failed one with a message.
            cancelTransactionUseCase.launch(
                viewModelScope,
                session,
                ActionsBuilder(this)
            )
        }
    }

    /** Opens the information about paying for fuel from the app. */
    fun onPaymentInfoClick(context: Context) {
        // Only a missing activity for the link is caught and passed to OpenUrlErrorHandler; other
        // exceptions from startActivity propagate.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.velmetro_payment_info_url))))
        } catch (e: ActivityNotFoundException) {
            OpenUrlErrorHandler().invoke(e)
        }
    }

    /** The onboarding's button: log in first, then the location, then a picked station and its pumps. */
    fun handleOnboardingActionClick() {
        // Null unless the user stands at or picked a station, so any other state leads to the picker.
        val station = when (val state = getStationState()?.getOrNull()) {
            is StationState.AtStation -> state.station
            is StationState.Selected -> state.station
            else -> null
        }
        val location = mutableLocationPermissionState.value?.getOrNull()
        // The checks run in order, and the first one that fails decides. For example, a signed-in
        // user with location granted but the station state still Loading gets StationSearchRoute.
        // An ungranted or unknown permission gets LocationPermissionRoute before the station is
        // looked at.
        when {
            getCurrentUser() == null -> navigationDispatcher.launch(viewModelScope, BottomSheetRoute.LogInRoute)
            location == null || !location.granted ->
                navigationDispatcher.launch(viewModelScope, BottomSheetRoute.LocationPermissionRoute)
            station == null -> navigationDispatcher.launch(viewModelScope, BottomSheetRoute.StationSearchRoute)
            else -> {
                selectedStation.value = station
                // Pumps load through VelmetroPumpsBuilder for the chosen station while the options
                // sheet opens in the same call, without waiting for the pumps.
                velmetroPumpsLoader.launch(viewModelScope, station, VelmetroPumpsBuilder(this, station))
                navigationDispatcher.launch(viewModelScope, BottomSheetRoute.VelmetroOptionsRoute)
            }
        }
    }

    fun openChangePumpBottomSheet() {
        navigationDispatcher.launch(viewModelScope, BottomSheetRoute.ChangePumpRoute)
    }

    fun openChangePaymentMethodBottomSheet() {
        navigationDispatcher.launch(viewModelScope, BottomSheetRoute.ChangePaymentRoute)
    }

    fun closeBottomSheet() {
        navigationDispatcher.launch(viewModelScope, ResetSignal)
    }

    /** The fuelling summary closes: back to the fuel flow's entry point, leaving that fuelling. */
    fun closeSuccessScreen() {
        // The id is copied before the reset because resetToEntryPoint clears summarySessionId. For
        // example, with the summary of session a open, closedSessionId becomes a. Later updates of
        // a, restores of a and the final-session branch of goBack then all pass it by.
        closedSessionId = summarySessionId
        resetToEntryPoint(true)
    }

    fun onViewReceiptClick() {
        navigationDispatcher.launch(viewModelScope, BottomSheetRoute.ReceiptRoute)
    }

    fun goToHomeScreen() {
        navigationDispatcher.launch(viewModelScope, RootRoute)
    }

    fun logIn() {
        navigationDispatcher.launch(viewModelScope, MigrationRoute.Start)
    }

    fun signUp() {
        navigationDispatcher.launch(viewModelScope, MigrationRoute.Phone)
    }

    companion object {
        /**
         * Dispatches the start of a fuelling with its pump and the station id as text.
         */
        fun sendPumpEvent(
            viewModel: VelmetroViewModel,
            session: VelmetroSession
        ) {
            viewModel.eventChannel.dispatch(
                FuelSessionEvent.FuelSessionStarted(
                    session.pump,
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
            // Only status codes 136 and 391 have a message here; every other code, and a null
            // error, gives null.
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
