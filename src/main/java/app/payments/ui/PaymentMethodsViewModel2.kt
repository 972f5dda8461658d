package app.payments.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.EnvironmentOverride
import app.navigation.NavGraphBuilderScope
import app.payments.domain.AppRepository
import app.payments.domain.ErrorReporter
import app.payments.domain.FetchPaymentMethodsUseCase
import app.payments.domain.PaymentMethodStore
import app.payments.domain.SessionStore
import app.payments.model.CardModel
import app.ui.lazy.StringResources
import navigation.ResetSignal
import app.transactions.TransactionUseCase
import app.ui.UiState
import ui.UiText

class PaymentMethodsViewModel2(
    val resources: StringResources,
    private val navigator: NavGraphBuilderScope,
    private val loadUseCase: FetchPaymentMethodsUseCase,
    private val repository: AppRepository,
    private val submitTransaction: SessionStore,
    private val transactionUseCase: TransactionUseCase,
    sendResult: ErrorReporter,
    private val paymentMethodStore: PaymentMethodStore,
    val remoteConfig: EnvironmentOverride,
) : ViewModel() {

    /**
     * Starts in Loading, so progress shows before the first fetch's start hook resets the state to
     * Idle.
     */
    val paymentMethodsState = mutableStateOf<UiState<List<CardModel>>>(UiState.Loading(null))
    val errorState = mutableStateOf<UiText?>(null)
    val selectedMethod = mutableStateOf<CardModel?>(null)
    val filteredMethods = mutableStateOf<List<CardModel>>(emptyList())

    init {
        val scope = viewModelScope
        // The error reporter is wired once at creation and tied to this view model's scope.
        sendResult.report(scope, ErrorHandlerRef(this))
    }

    fun fetchPaymentMethods() {
        val scope = viewModelScope

        // On start the state resets to Idle. On success the other-payment entry is appended. On
        // failure an error with a retry is shown.
        loadUseCase(scope, emptyList()) {
            onStart = ResetPaymentStateAction(this@PaymentMethodsViewModel2)
            onSuccess = PaymentMethodsLoadedHandler(this@PaymentMethodsViewModel2)
            onError = PaymentMethodsErrorHandler(this@PaymentMethodsViewModel2)
        }
    }

    fun findPaymentMethod(id: String): CardModel? {
        // Returns null when the current state holds no data.
        val list = paymentMethodsState.value.data ?: return null
        // Matches on the card number; if numbers repeat, the first match wins.
        val entry = list.find { it.number == id }
        return entry
    }

    fun navigateBack() {
        val scope = viewModelScope
        navigator(scope, ResetSignal)
    }
}
