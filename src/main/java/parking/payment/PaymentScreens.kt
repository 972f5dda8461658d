/*
 * Builds the wash purchase payment screen as a three-step flow driven by
 * PurchaseWashProductViewModel. showPaymentScreen connects back presses, payment-gate results and
 * purchase signals to the view model. It then draws a StepHeader stepper whose body,
 * WashPurchaseStepperContent, animates between steps and delegates to StepContent, which calls
 * showStepper or showPriceSummary. The view model's current step is read again on each
 * recomposition and sets the header title, the progress and whether a cancel action is shown. A
 * state dialog drawn after the stepper follows the view model's screenState.
 */
package parking.payment

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.payments.domain.model.PaymentMethod
import app.signal.SignalFlow
import app.qrcode.showStateDialog
import app.qrcode.showStateScaffold
import app.navigation.rememberViewModelStoreOwner
import app.garbevan.GarbeVanEffect
import app.qrcode.rememberScreenInsets
import price.FinalPrice
import app.ui.UiState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.wash.PaymentStep
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.wash.WashProduct
import wash.presentation.PurchaseWashProductViewModel

object PaymentScreens {

    @Composable
    fun showStepper(
        state: UiState<List<PaymentMethod>>,
        scrollState: LazyListState,
        onPaymentMethodSelect: (PaymentMethod) -> Unit,
        modifier: Modifier
    ) {
        // showStateScaffold decides what to draw for the UiState, and the method list is built
        // only from the value it hands to this lambda.
        showStateScaffold(state) { methods ->
            AvailableMethodsList(
                methods,
                modifier,
                scrollState,
                onPaymentMethodSelect
            )
        }
    }

    @Composable
    fun showPriceSummary(
        finalPrice: UiState<FinalPrice>,
        product: WashProduct?,
        paymentMethod: PaymentMethod?,
        licensePlate: String,
        onChangePaymentMethod: () -> Unit,
        onChangeLicensePlate: () -> Unit,
        onPurchase: () -> Unit,
        modifier: Modifier
    ) {
        // Without a selected product or payment method nothing is drawn at all, not even the
        // loading or error state of finalPrice.
        if (product == null) return
        if (paymentMethod == null) return
        showStateScaffold(finalPrice) { price ->
            ProductSummary(
                product,
                licensePlate,
                paymentMethod,
                price,
                onChangePaymentMethod,
                onChangeLicensePlate,
                onPurchase,
                modifier
            )
        }
    }

    /**
     * The default view model comes from Koin through the store owner remembered for
     * navBackStackEntry, so callers that resolve it with the same owner share one instance.
     */
    @Composable
    fun showPaymentScreen(
        modifier: Modifier,
        purchaseEvents: SignalFlow = koinInject(),
        navBackStackEntry: NavBackStackEntry,
        viewModel: PurchaseWashProductViewModel = koinViewModel(
            viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)
        )
    ) {
        // System back goes through the same handleBackClick as the stepper's back arrow, so both
        // paths lead to the same step change.
        BackHandler(onBack = viewModel::handleBackClick)
        // The gate reports (transaction, request), but handlePaymentGateResult takes them in the
        // opposite order, request first.
        GarbeVanEffect(viewModel.eventFlow) { transaction, request -> viewModel.handlePaymentGateResult(request, transaction) }
        // Keyed on purchaseEvents, so collection restarts only when a different SignalFlow is
        // passed, and each emission reloads the available payment methods.
        LaunchedEffect(purchaseEvents) {
            purchaseEvents.collect { viewModel.fetchAvailablePaymentMethods() }
        }
        // All three scroll states are remembered here, outside AnimatedContent, so leaving and
        // re-entering a step does not reset its scroll position.
        val headerState = rememberScrollState()
        val scrollState = rememberLazyListState()
        val stepperState = rememberScrollState()
        // getCurrentStep is called separately for title, progress and cancel visibility, and each
        // call reads the step during this composition.
        StepHeader.WashPurchaseStepper(
            viewModel.getCurrentStep().title(),
            viewModel.getCurrentStep().progress,
            viewModel::handleBackClick,
            modifier.padding(rememberScreenInsets().padding).padding(horizontal = 32.dp),
            if (viewModel.getCurrentStep() != PaymentStep.LICENSE_PLATE) viewModel::resetFlow else null
        ) {
            WashPurchaseStepperContent(viewModel, headerState, scrollState, stepperState)
        }
        // screenState.value is read here, so a change to it recomposes this dialog. The other
        // arguments are an empty array, the no-op EmptyAction and null.
        showStateDialog(
            viewModel.screenState.value,
            emptyArray(),
            EmptyAction,
            null
        )
    }

    // Header text of a step, picked by the step's position in the flow
    @Composable
    private fun PaymentStep.title(): String {
        // Ordinals 0, 1 and 2 each map to a string resource and any other ordinal throws, so a new
        // PaymentStep needs a branch here as well as in StepContent.
        val resId = when (ordinal) {
            0 -> 2131887294
            1 -> 2131887288
            2 -> 2131887289
            else -> throw NoWhenBranchMatchedException()
        }
        return stringResource(resId)
    }
}
