/*
 * Holds the state of the payment methods list and of the dialogs shown over it, and passes user
 * actions on to use cases and navigation. fetchPaymentMethods runs the load use case. Its start,
 * success and error steps set the list state to Idle, Success, or an error state with a retry
 * action. On success it also collects the biometry data for each card. Delete, rename, order and
 * biometry actions go to small handler classes that receive this view model. Delete and rename
 * start their use case and then call navigateBack straight away.
 */
package app.payments.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.EnvironmentOverride
import app.events3.CardEvent
import app.payments.domain.DeletePaymentMethodUseCase
import app.payments.domain.FetchPaymentMethodsUseCase
import app.payments.domain.RenamePaymentMethodUseCase
import app.payments.domain.UpdateBiometryUseCase
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.repository.PaymentMethodsRepository
import app.signal.SignalFlow
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import navigation.DestinationBuilderUseCase
import navigation.ResetSignal
import app.ui.UiState

class PaymentMethodsViewModel(
    val resources: ErrorMapper,
    val navigator: DestinationBuilderUseCase,
    private val loadUseCase: FetchPaymentMethodsUseCase,
    private val repository: PaymentMethodsRepository,
    private val submitTransaction: RenamePaymentMethodUseCase,
    val useCase: DeletePaymentMethodUseCase,
    val showMessageUseCase: ShowDalmeFenUseCase,
    val updateBiometryUseCase: UpdateBiometryUseCase,
    val remoteConfig: EnvironmentOverride,
) : ViewModel() {

    /**
     * Starts as Loading before any fetch. findPaymentMethod searches the data this state holds.
     */
    val paymentMethodsState = mutableStateOf<UiState<List<CardModel>>>(UiState.Loading(null))
    /** The state of deleting a card, shown as a dialog over the list. */
    val deleteState = mutableStateOf<UiState<Unit>>(UiState.Loading(null))
    /** The state of renaming a card, shown as a dialog over the list. */
    val renameState = mutableStateOf<UiState<Unit>>(UiState.Loading(null))
    /** The PINs kept behind biometry for the listed cards. */
    val biometryData = mutableStateOf<List<CardGroup>>(emptyList())

    fun fetchPaymentMethods() {
        val scope = viewModelScope

        // emptyList() is the use case's input. The block sets the three callbacks that the load
        // calls.
        loadUseCase(scope, emptyList()) {
            onStart = ResetPaymentStateAction(this@PaymentMethodsViewModel)
            onSuccess = { methods ->
                PaymentMethodsLoadedHandler(this@PaymentMethodsViewModel)(methods)
                biometryData.value = methods.mapNotNull { repository.getBiometry(it.id) }
            }
            onError = PaymentMethodsErrorHandler(this@PaymentMethodsViewModel)
        }
    }

    /**
     * Returns null when the state's data is null or when no card has the id. If several cards
     * share the id, the first match is returned.
     */
    fun findPaymentMethod(id: String): CardModel? {
        val list = paymentMethodsState.value.data ?: return null
        val entry = list.find { it.id == id }
        return entry
    }

    /** Reloads the list each time [signals] fires. */
    suspend fun observeSignals(signals: SignalFlow) {
        // collect suspends until the flow completes, so the calling coroutine stays occupied for
        // as long as signals can arrive.
        signals.collect { fetchPaymentMethods() }
    }

    fun onDeletePaymentMethodClick(card: CardModel) = DeleteCardClickHandler(this)(card)

    fun onRenamePaymentMethodClick(card: CardModel) = RenameCardClickHandler(this)(card)

    fun onOrderCardClick() = OrderCardClickHandler(this)()

    /** Removes the PIN kept behind biometry for [card]. */
    fun onDisableBiometry(card: CardModel) = DisableBiometryHandler(this)(card)

    fun onAddPaymentMethodClick(entrySource: CardEvent.EntrySource) {
        navigator(viewModelScope, CardRoute.AddCardType(entrySource))
    }

    /**
     * navigateBack is called as soon as execute returns. It does not wait for the delete
     * callbacks.
     */
    fun deleteCard(id: String) {
        useCase.execute(viewModelScope, id, DeleteCallbacksBuilder(this))
        navigateBack()
    }

    /**
     * Like deleteCard, this navigates back right after starting the rename, whatever its outcome.
     */
    fun saveCardName(id: String, name: String) {
        submitTransaction(viewModelScope, RenamePaymentMethodUseCase.Params(id, name), RenameCallbacksBuilder(this))
        navigateBack()
    }

    fun navigateBack() {
        val scope = viewModelScope
        navigator(scope, ResetSignal)
    }
}
