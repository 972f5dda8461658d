/*
 * Drives the wash purchase stepper through three steps: licence plate, payment selection and
 * confirmation. The current step is held in currentStep and moved by the navigation methods and by
 * handleBackClick. Compose state fields hold the chosen product and payment method, the payment
 * methods load state, the final price and the purchased result. Each use case launched in
 * viewModelScope writes back into these fields through its onStart, onSuccess and onError
 * callbacks. The expected order is goToPaymentMethodSelection, then selectPaymentMethod (which
 * prices the wash), then preparePurchase. Bank cards reach the payment gate through eventChannel
 * and paymentGateEvents, and fleet cards go through a bottom sheet to purchaseWithFleetCard.
 */
package wash.presentation

import app.subscription.SubmitRatingAction
import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import app.payments.model.CardModel
import app.payments.ui.CardRoute
import app.wash.PurchasedWashProduct
import app.wash.PatternTextState
import app.wash.WashProduct
import app.ui.UiState
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.AppLog
import message.MessageRequest
import navigation.DestinationBuilderUseCase
import paymentgate.PaymentGateEvent
import paymentgate.PaymentGateRequest
import app.payments.domain.FetchPaymentMethodsUseCase
import app.payments.domain.UpdateBiometryUseCase
import app.payments.model.CardGroup
import app.wash.PaymentMethodsBiometryUseCase
import kotlinx.coroutines.launch
import navigation.ResetSignal
import price.FinalPrice
import se.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import ui.UiText
import wash.domain.usecase.CompleteWashPurchaseUseCase
import wash.domain.usecase.GetWashProductOffersUseCase
import wash.domain.usecase.PurchaseWashProductWithBankCardUseCase
import wash.domain.usecase.WashPurchaseUseCase
import app.wash.PaymentStep
import app.usecase.NoOpConfigurer

/**
 * resources only builds washFormModel and paymentMethodsBiometry is only used in init, so neither
 * is kept as a property; the public properties are read and written by handler classes such as
 * HandleTransactionResult.
 */
class PurchaseWashProductViewModel(
    resources: Resources,
    val errorMapper: ErrorMapper,
    private val fetchPaymentMethods: FetchPaymentMethodsUseCase,
    val purchaseFlow: PurchaseWashProductWithBankCardUseCase,
    private val washProductsUseCase: GetWashProductOffersUseCase,
    val navigator: DestinationBuilderUseCase,
    private val messages: ShowDalmeFenUseCase,
    private val getFinalPriceUseCase: WashPurchaseUseCase,
    paymentMethodsBiometry: PaymentMethodsBiometryUseCase,
    private val confirmPaymentUseCase: UpdateBiometryUseCase,
    val analyticsTracker: EventSink,
    private val completeWashPurchaseUseCase: CompleteWashPurchaseUseCase,
) : ViewModel() {

    /**
     * Starts at LICENSE_PLATE, the step clearFlow returns to and the one from which
     * handleBackClick leaves the flow.
     */
    val currentStep = mutableStateOf(PaymentStep.LICENSE_PLATE)
    val purchaseFlowState = mutableStateOf<UiState<List<CardModel>>?>(null)
    val selectedPaymentMethod = mutableStateOf<CardModel?>(null)
    /**
     * Empty until the biometry observer started in init emits.
     */
    val paymentMethodsBiometryData = mutableStateOf<List<CardGroup>>(emptyList())
    /**
     * Null until the first payment methods fetch, then Loading, Success(Unit) or Error with a
     * retry; HandleTransactionResult sets it to Done after a successful bank card payment.
     */
    val screenState = mutableStateOf<UiState<Unit>?>(null)
    val finalPriceState = mutableStateOf<UiState<FinalPrice>?>(null)
    val selectedProduct = mutableStateOf<WashProduct?>(null)
    val purchaseProgress = mutableStateOf<PurchasedWashProduct?>(null)
    /**
     * Holds the licence plate text and its error. getFinalPrice, preparePurchase and
     * purchaseWithFleetCard all read the plate from here, so it must be filled before they run.
     */
    val washFormModel = PatternTextState(resources)
    /**
     * Has no replay and no buffer, so emit waits for the current collectors and a value emitted
     * with no collector is dropped. It is handed to the bank card purchase as its payment gate
     * launcher.
     */
    val eventChannel = MutableSharedFlow<BankCardTransaction>()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * Capacity 1: one outcome can wait here, and a second send suspends until the first is
     * received.
     */
    val paymentGateEvents = Channel<PaymentGateEvent>(1)

    /**
     * The observation runs in viewModelScope, so it ends when the view model is cleared.
     */
    init {
        paymentMethodsBiometry.observe(viewModelScope) {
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
     * Status handler for fetchAvailablePaymentMethods. Codes 136 and 171 each map to their own
     * resource text; any other code, a null code or a null response gives null.
     */
    fun mapErrorResponse(errorResponse: ErrorResponse?): UiText.ResourceText? {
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

    /** Buys [product]: a signed-in user goes on to the purchase stepper, anyone else to log in first. */
    fun purchase(product: WashProduct, washViewModel: WashViewModel) = SubmitRatingAction(this, product, washViewModel)()

    fun getSelectedPaymentMethod(): CardModel? = selectedPaymentMethod.value

    /**
     * Steps back one stage: confirmation goes to payment selection, and payment selection goes to
     * licence plate. The licence plate step leaves the flow through resetFlow.
     */
    fun handleBackClick() {
        when (getCurrentStep()) {
            PaymentStep.LICENSE_PLATE -> resetFlow()
            PaymentStep.PAYMENT_SELECTION -> currentStep.value = PaymentStep.LICENSE_PLATE
            PaymentStep.CONFIRMATION -> currentStep.value = PaymentStep.PAYMENT_SELECTION
        }
    }

    /**
     * The form is cleared before navigating, so the next purchase starts from an empty plate.
     */
    fun resetFlow() {
        clearFlow()
        navigator.launch(viewModelScope, ResetSignal)
    }

    /** Back to the first step with the plate text and its error cleared, without navigating. */
    fun clearFlow() {
        currentStep.value = PaymentStep.LICENSE_PLATE
        // Clear the license plate input and its error
        washFormModel.text = ""
        washFormModel.error.value = UiText.PlainText("")
    }

    /**
     * With revise false (the first pick), a card moves the flow to confirmation and fetches the
     * final price. With revise true, the price is not fetched again and the current destination is
     * popped with ResetSignal. OtherPaymentEntry opens the add-card route and changes neither the
     * selection nor the step.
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
            navigator.launch(viewModelScope, CardRoute.AddCardType())
        }

        if (revise) {
            navigateBack()
        }
    }

    fun showError(error: UiText) {
        messages.launch(
            scope = viewModelScope,
            input = MessageRequest(error),
        )
    }

    /**
     * With useBiometry the card's PIN is stored in the CardGroup; otherwise an empty PIN is sent.
     */
    fun submitPayment(paymentMethod: CardModel.FleetCardEntry, useBiometry: Boolean) {
        val session = if (useBiometry) {
            CardGroup(paymentMethod.id, paymentMethod.pin)
        } else {
            CardGroup(paymentMethod.id, "")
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

    /**
     * Fills screenState with Loading, then either Success(Unit) (followed by
     * PurchasedWashesMapper) or an Error whose retry calls this method again.
     */
    fun fetchAvailablePaymentMethods() {
        AppLog.debug("fetchAvailablePaymentMethods(): called")
        fetchPaymentMethods.launch(
            scope = viewModelScope,
            input = emptyList(),
            configurer = {
                onStart = { setScreenState(UiState.Loading()) }
                onSuccess = { methods ->
                    setScreenState(UiState.Success(Unit))
                    PurchasedWashesMapper(this@PurchaseWashProductViewModel).invoke(methods)
                    AppLog.debug("Did update payment methods to: %s", methods)
                }
                onError = { error ->
                    AppLog.error(error, "Failed to fetch payment methods!")
                    val errorMessage = ErrorMapper.map(
                        error,
                        errorMapper,
                        { _, errorResponse ->
                            mapErrorResponse(errorResponse)
                        },
                    )
                    setScreenState(UiState.Error(error = errorMessage, onRetry = ::fetchAvailablePaymentMethods))
                }
            },
        )
    }

    fun getCurrentStep() = currentStep.value

    /**
     * Prices the selected wash for the current plate, sending the product's stationId as
     * purchaseId. With no product it only logs a warning. Its retry calls this method again, so
     * the product and plate are read afresh.
     */
    fun getFinalPrice() {
        val currentWash = getSelectedProduct() ?: return AppLog.warn("Called preparePurchase without any product selected!")
        getFinalPriceUseCase.launch(
            scope = viewModelScope,
            input = WashPurchaseUseCase.WashPurchaseParams(
                licensePlate = washFormModel.text,
                purchaseId = currentWash.stationId,
                productId = currentWash.productId,
            ),
            configurer = {
                onStart = { finalPriceState.value = UiState.Loading() }
                onSuccess = { finalPrice -> finalPriceState.value = UiState.Success(finalPrice) }
                onError = { throwable ->
                    val message = ErrorMapper.map(
                        throwable,
                        errorMapper,
                    )

                    finalPriceState.value = UiState.Error(
                        error = message,
                        onRetry = ::getFinalPrice,
                    )
                }
            },
        )
    }

    /** Steps from the licence plate to the choice of payment method. */
    fun goToPaymentMethodSelection() {
        // The step moves first, then the fetch fills screenState.
        currentStep.value = PaymentStep.PAYMENT_SELECTION
        fetchAvailablePaymentMethods()
    }

    /** Buys the selected product with the selected payment method, from the confirmation step. */
    fun preparePurchase() {
        // The method is checked before the product, so with neither selected only the method
        // warning is logged.
        val purchaseMethod = getSelectedPaymentMethod() ?: run {
            AppLog.warn("Called preparePurchase without payment method selected!")
            return
        }
        val product = getSelectedProduct() ?: run {
            AppLog.warn("Called preparePurchase without any product selected!")
            return
        }

        // An EMV card is bought here, through the payment gate flow, the channel and
        // PurchaseResultCallback. A fleet card only opens the fleet card bottom sheet and is
        // bought by purchaseWithFleetCard. Any other entry does nothing.
        when (purchaseMethod) {
            is CardModel.EmvCardEntry -> {
                purchaseFlow.launch(
                    viewModelScope,
                    PurchaseWashProductWithBankCardUseCase.PurchaseWashProductParams(
                        licensePlate = washFormModel.text,
                        product = product,
                        userInfo = purchaseMethod,
                        paymentGateLauncher = eventChannel,
                        channel = paymentGateEvents
                    ),
                    PurchaseResultCallback(this, product)
                )
            }
            is CardModel.FleetCardEntry -> {
                navigator.launch(
                    viewModelScope,
                    WashDestination.FleetCardPaymentBottomSheet,
                    NoOpConfigurer
                )
            }
            else -> Unit
        }
    }

    /** The payment gate's outcome for [transaction], handed on to the purchase that waits for it. */
    fun handlePaymentGateResult(request: PaymentGateRequest?, transaction: BankCardTransaction) {
        // The send may suspend on the one-slot channel, so it runs in its own coroutine and this
        // call returns at once.
        viewModelScope.launch { paymentGateResultContinuation(request, transaction) }
    }

    /** Buys the selected product with the selected fleet card, its PIN and what the card asks for. */
    fun purchaseWithFleetCard(pin: String, vehicleNumber: String, drivingLicense: String?, mileage: Long?, useBiometry: Boolean) {
        // A missing selection and a non-fleet card both log this warning and stop.
        val card = getSelectedPaymentMethod() as? CardModel.FleetCardEntry
            ?: return AppLog.warn("Called purchaseWithFleetCard without a fleet card selected!")
        val product = getSelectedProduct() ?: return AppLog.warn("Called purchaseWithFleetCard without any product selected!")
        // The entered PIN goes into a copy of the card, so selectedPaymentMethod keeps its stored
        // value.
        val params = CompleteWashPurchaseUseCase.CompleteWashPurchaseParams(
            product, card.copy(pin = pin), vehicleNumber, washFormModel.text, drivingLicense, mileage
        )
        // WashFlowBuilder, the configurer for this launch, gets params and useBiometry.
        completeWashPurchaseUseCase.launch(viewModelScope, params, WashFlowBuilder(this, params, useBiometry))
    }

    fun openChangePaymentMethodBottomSheet() {
        navigator.launch(viewModelScope, WashDestination.ChangePaymentMethodBottomSheet)
    }

    fun openChangeLicensePlateBottomSheet() {
        navigator.launch(viewModelScope, WashDestination.ChangeLicensePlateBottomSheet)
    }

    /**
     * Launches the same ResetSignal as navigateBack.
     */
    fun closeBottomSheet() {
        navigator.launch(viewModelScope, ResetSignal)
    }

    fun onViewReceiptClick() {
        navigator.launch(viewModelScope, WashDestination.ReceiptBottomSheet)
    }

    fun onHelpClick() {
        navigator.launch(viewModelScope, WashDestination.HowItWorksBottomSheet)
    }
}
