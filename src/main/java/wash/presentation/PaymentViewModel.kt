package wash.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payments.model.CardModel
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import logging.AppLog
import app.ui.UiState
import navigation.DestinationBuilderUseCase
import navigation.ResetSignal
import app.payments.domain.FetchPaymentMethodsUseCase
import wash.domain.usecase.ChangeWashPaymentMethodUseCase
import wash.domain.usecase.WashNavigator

/**
 * ViewModel for wash payment feature.
 */
class PaymentViewModel(
    val errorMapper: ErrorMapper,
    private val fetchPaymentMethods: FetchPaymentMethodsUseCase,
    val navigator: DestinationBuilderUseCase,
    private val washNavigator: WashNavigator,
    val dalmeFenUseCase: ShowDalmeFenUseCase,
    private val changePaymentMethodUseCase: ChangeWashPaymentMethodUseCase,
) : ViewModel() {

    /** Available payment methods state. */
    val availableMethods = mutableStateOf<UiState<List<CardModel>>>(UiState.Loading(null))

    /** Reset to loading whenever a configured use case finishes. */
    val error = mutableStateOf<UiState<*>?>(null)

    /**
     * The fetch runs once per view model instance. A configuration change that keeps the view
     * model does not fetch again.
     */
    init {
        // Fetch available payment methods immediately on ViewModel creation
        fetchAvailablePaymentMethods()
    }

    /**
     * Fetch available payment methods.
     */
    fun fetchAvailablePaymentMethods() {
        AppLog.d("fetchAvailablePaymentMethods(): called")
        // The request is an empty list, and the config receives this view model. The work ends
        // with viewModelScope when the view model is cleared.
        fetchPaymentMethods.launch(
            viewModelScope,
            emptyList(),
            AvailablePaymentMethodsConfig(this),
        )
    }

    /** Charges the subscription of wash [washId] to [paymentMethod] from now on. */
    fun selectPaymentMethod(paymentMethod: CardModel, washId: String) {
        changePaymentMethodUseCase.launch(
            viewModelScope,
            ChangeWashPaymentMethodUseCase.Params(washId, paymentMethod.id),
            SheetDestinationBuilder(this),
        )
    }

    fun closeBottomSheet() {
        washNavigator.navigate(viewModelScope, ResetSignal)
    }
}
