package wash.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.AppLog
import app.ui.UiState
import navigation.DestinationBuilderUseCase
import wash.domain.usecase.WashNavigator

/**
 * ViewModel for wash payment feature.
 */
class PaymentViewModel(
    val paymentRepository: WashPaymentRepository,
    private val destinationBuilderUseCase: DestinationBuilderUseCase,
    val paymentMethodsUpdater: NavigationEventDispatcher,
    private val washNavigator: WashNavigator,
    val dalmeFenUseCase: DalmeFenUseCase,
) : ViewModel() {

    /** Available payment methods state. */
    val availableMethods = mutableStateOf<UiState<List<PaymentMethod>>>(UiState.Loading(null))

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
    private fun fetchAvailablePaymentMethods() {
        AppLog.d("fetchAvailablePaymentMethods(): called")
        // The request is an empty list, and the config receives this view model. The work ends
        // with viewModelScope when the view model is cleared.
        destinationBuilderUseCase.launch(
            viewModelScope,
            emptyList(),
            AvailablePaymentMethodsConfig(this),
        )
    }
}
