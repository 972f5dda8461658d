package wash.presentation

import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import app.payments.ui.CardRoute
import app.wash.PatternTextState
import app.wash.WashProduct
import config.ApiConfigProvider
import dalmefen.model.DalmeFen
import dalmefen.usecase.ShowDalmeFenUseCase
import errormessages.toUserMessage
import error2.ErrorMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.AppLog
import navigation.Navigator
import payment.BankIdSession
import payment.CardModel
import paymentgate.PaymentGateEvent
import paymentmethods.ConfirmPaymentUseCase
import paymentmethods.ErrorReporter
import paymentmethods.GetPaymentMethodsUseCase
import pricing.FinalPrice
import navigation.ResetSignal
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import app.ui.UiState
import ui.UiText
import wash.domain.usecase.GetFinalPriceUseCase
import wash.domain.usecase.GetWashProductOffersUseCase
import wash.domain.usecase.PurchaseWashProductWithBankCardUseCase
import washflow.PaymentStep

/**
 * Drives the three-step wash purchase flow (license plate, payment selection, confirmation) and
 * holds the Compose state the screens read.
 */
internal class PurchaseWashProductViewModel(
    resources: Resources,
    private val errorMapper: ErrorMapper,
    private val configRepository: ApiConfigProvider,
    private val fetchPaymentMethods: GetPaymentMethodsUseCase,
    private val purchaseFlow: PurchaseWashProductWithBankCardUseCase,
    private val washProductsUseCase: GetWashProductOffersUseCase,
    val navigator: Navigator,
    private val submitPurchase: ShowDalmeFenUseCase,
    private val getFinalPriceUseCase: GetFinalPriceUseCase,
    errorReporter: ErrorReporter,
    private val confirmPaymentUseCase: ConfirmPaymentUseCase,
    val analyticsTracker: EventSink,
) : ViewModel() {

    val currentStep = mutableStateOf(PaymentStep.LICENSE_PLATE)
    val purchaseFlowState = mutableStateOf<PurchaseFlowState?>(null)
    val selectedPaymentMethod = mutableStateOf<CardModel?>(null)
    val paymentMethodsBiometryData = mutableStateOf<List<Any?>>(emptyList())
    val screenState = mutableStateOf<UiState<Unit>?>(null)
    val finalPriceState = mutableStateOf<UiState<FinalPrice>?>(null)
    private val selectedProduct = mutableStateOf<WashProduct?>(null)
    val purchaseProgress = mutableStateOf<PurchasedWashProduct?>(null)
    val washFormModel = PatternTextState(resources)
    private val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * Capacity is one, so a second send suspends until the first event is received.
     */
    val paymentGateEvents = Channel<PaymentGateEvent>(1)

    init {
        // Bound to viewModelScope, so observing stops when the ViewModel is cleared.
        errorReporter.observe(viewModelScope) {
            onNext = {
                paymentMethodsBiometryData.value = it
                AppLog.debug("Did update payment methods biometry data to: %s", it)
            }
            setOnError { error ->
                AppLog.error(error, "Failed to observe payment methods biometry data!")
            }
        }
    }

    fun setScreenState(state: UiState<Unit>) {
        screenState.value = state
    }

    /**
     * Only these two status codes get specific messages. Any other code, or a null response,
     * returns null.
     */
    private fun mapErrorResponse(errorResponse: ErrorResponse?): UiText.ResourceText? {
        return when (errorResponse?.statusCode) {
            136 -> UiText.ResourceText(R.string.payment_generic_error)
            171 -> UiText.ResourceText(R.string.error_generic_http_403)
            else -> null
        }
    }

    private fun navigateBack() = navigator.launch(
        scope = viewModelScope,
        input = ResetSignal,
    )

    fun getSelectedProduct(): WashProduct? = selectedProduct.value

    fun getSelectedPaymentMethod(): CardModel? = selectedPaymentMethod.value

    /**
     * Moves back one step. On the first step it leaves the flow through resetFlow.
     */
    fun handleBackClick() {
        when (getCurrentStep()) {
            PaymentStep.LICENSE_PLATE -> resetFlow()
            PaymentStep.PAYMENT_SELECTION -> currentStep.value = PaymentStep.LICENSE_PLATE
            PaymentStep.CONFIRMATION -> currentStep.value = PaymentStep.PAYMENT_SELECTION
        }
    }

    /**
     * Clears the plate text and its error before navigating, so a later entry starts from a blank
     * first step.
     */
    fun resetFlow() {
        currentStep.value = PaymentStep.LICENSE_PLATE
        // Clear the license plate input and its error
        washFormModel.setText("")
        washFormModel.error.value = UiText.PlainText("")
        navigator.launch(viewModelScope, ResetSignal)
    }

    /**
     * A real card moves to confirmation. OtherPaymentEntry opens the add-card route and leaves the
     * step unchanged. With revise, the price is not refetched and navigation goes back in both
     * branches.
     */
    fun selectPaymentMethod(paymentMethod: CardModel, revise: Boolean) {
        if (paymentMethod != CardModel.OtherPaymentEntry) {
            selectedPaymentMethod.value = paymentMethod
            currentStep.value = PaymentStep.CONFIRMATION

            if (!revise) {
                getFinalPrice()
            }
        } else {
            // Add new card
            navigator.launch(viewModelScope, CardRoute.AddCardType(0))
        }

        if (revise) {
            navigateBack()
        }
    }

    fun showError(error: UiText) {
        submitPurchase.launch(
            scope = viewModelScope,
            input = DalmeFen(error),
        )
    }

    fun submitPayment(paymentMethod: CardModel.BankCard, useBiometry: Boolean) {
        // The card's authData goes into the session only when useBiometry is true.
        val session = if (useBiometry) {
            BankIdSession(paymentMethod.id, paymentMethod.authData)
        } else {
            BankIdSession(paymentMethod.id, "")
        }

        confirmPaymentUseCase.launch(
            scope = viewModelScope,
            input = session,
            configurer = {
                onSuccess = {
                    AppLog.debug("Did update payment method biometry data to: %s", session)
                }
            },
        )
    }

    fun fetchAvailablePaymentMethods() {
        AppLog.debug("fetchAvailablePaymentMethods(): called")
        // onRetry calls this same method again, so a retry sets Loading again and refetches.
        fetchPaymentMethods.launch(
            scope = viewModelScope,
            input = emptyList(),
            configurer = {
                onStart = { setScreenState(UiState.Loading()) }
                onSuccess = { methods ->
                    setScreenState(UiState.Success(Unit))
                    AppLog.debug("Did update payment methods to: %s", methods)
                }
                onError = { error ->
                    AppLog.error(error, "Failed to fetch payment methods!")
                    val errorMessage = toUserMessage(
                        error = error,
                        errorMapper = errorMapper,
                        otherMapperLogic = { _, errorResponse ->
                            mapErrorResponse(errorResponse)
                        },
                    )
                    setScreenState(UiState.Error(error = errorMessage, onRetry = ::fetchAvailablePaymentMethods))
                }
            },
        )
    }

    fun getCurrentStep() = currentStep.value

    fun getFinalPrice() {
        // Without a selected product nothing is requested, and finalPriceState keeps its previous
        // value.
        val currentWash = getSelectedProduct() ?: return AppLog.warn("Called preparePurchase without any product selected!")
        // The plate text is read at call time. A retry rereads both the product and the plate.
        getFinalPriceUseCase.launch(
            scope = viewModelScope,
            input = GetFinalPriceUseCase.Params(
                licensePlate = washFormModel.getText(),
                stationId = currentWash.stationId,
                productId = currentWash.productId,
            ),
            configurer = {
                onStart = { finalPriceState.value = UiState.Loading() }
                onSuccess = { finalPrice -> finalPriceState.value = UiState.Success(finalPrice) }
                onError = { throwable ->
                    val message = toUserMessage(
                        error = throwable,
                        errorMapper = errorMapper,
                    )

                    finalPriceState.value = UiState.Error(
                        error = message,
                        onRetry = ::getFinalPrice,
                    )
                }
            },
        )
    }
}
