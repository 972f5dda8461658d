package app.velmetro.options

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.ui.VelmetroStep
import app.velmetro.ui.VelmetroTopBar
import app.velmetro.ui.PaymentContent
import app.velmetro.ui.PumpSelector
import app.velmetro.viewmodel.VelmetroViewModel
import app.payments.model.CardModel
import app.payments.ui.MethodSelector
import app.velmetro.model.Pump
import app.velmetro.model.PumpStatus
import app.qrcode.showStateDialog
import app.qrcode.showStateScaffold
import app.signal.SignalFlow
import navigation.viewModelStoreOwner
import app.ui.UiState
import app.garbevan.GarbeVanEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The view model is scoped to the given back-stack entry, so every velmetro step shown here shares
 * one instance and its selections.
 */
@Composable
fun PaymentGateScreen(
    modifier: Modifier,
    innerPadding: PaddingValues,
    signal: SignalFlow = koinInject(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
) {
    // System back goes through the same goBack as the top bar, so leaving a step follows the view
    // model's step order.
    BackHandler(onBack = viewModel::goBack)
    GarbeVanEffect(eventReceiver = viewModel.eventReceiver, onResult = viewModel::handlePaymentGateResult)

    // Keyed on signal: the collector starts when this screen enters composition, is cancelled when
    // it leaves, and restarts only if a different SignalFlow is supplied.
    LaunchedEffect(signal) {
        VelmetroOptionsCollector(
            flow = signal,
            viewModel = viewModel
        )
    }

    val scroll = rememberScrollState()
    val buttons = rememberLazyListState()
    val status = viewModel.statusState.value
    val pumpName = viewModel.getSelectedPump()?.name.orEmpty()
    val step = viewModel.getStep()
    // The home action is hidden on the first step by passing null to onHome.
    val hasHome = step != VelmetroStep.PUMP_SELECTION
    VelmetroTopBar(
        subtitle = pumpName,
        title = stringResource(when (step) {
            VelmetroStep.PUMP_SELECTION -> 2131886363
            VelmetroStep.PAYMENT_SELECTION -> 2131886859
            VelmetroStep.CONFIRMATION -> 2131886360
        }),
        progress = step.progress,
        modifier = modifier.padding(
            PaddingValues(
                start = 16.dp,
                top = (16.dp + innerPadding.calculateTopPadding()),
                end = 16.dp,
                bottom = innerPadding.calculateBottomPadding()
            )
        ),
        onBack = viewModel::goBack,
        onHome = if (hasHome) viewModel::goToHomeScreen else null
    ) {
        VelmetroStepperContent(
            viewModel = viewModel,
            pumpGridState = rememberLazyGridState(),
            methodListState = buttons,
            scrollState = scroll
        )
    }

    // Shown after the top bar so the status dialog is drawn over the stepper content. Dismissing
    // it does nothing.
    showStateDialog(
        state = status,
        onDismissRequest = NoOpAction
    )
}

/**
 * Pump selection step.
 *
 * @param state State holding the available pumps.
 * @param selectedPump Selected pump.
 * @param scrollState Scroll state.
 * @param onPumpClick Handler invoked for pump click.
 * @param modifier Modifier used by the layout.
 */
@Composable
internal fun PumpListContent(
    state: UiState<List<Pump>>,
    selectedPump: Pump?,
    scrollState: LazyGridState,
    onPumpClick: (Pump) -> Unit,
    modifier: Modifier
) {
    // The caller's modifier goes to the pump list, not to the state scaffold around it.
    showStateScaffold(
        state = state,
        modifier = Modifier
    ) { pumps ->
        PumpSelector(
            selectedPump = selectedPump,
            pumps = pumps,
            onPumpClick = onPumpClick,
            modifier = modifier,
            scrollState = scrollState
        )
    }
}

/**
 * Payment method selection step.
 *
 * @param state State holding the available payment methods.
 * @param scrollState Scroll state.
 * @param onMethodClick Handler invoked for method click.
 * @param modifier Modifier used by the layout.
 */
@Composable
internal fun MethodListContent(
    state: UiState<List<CardModel>>,
    scrollState: LazyListState,
    onMethodClick: (CardModel) -> Unit,
    modifier: Modifier
) {
    showStateScaffold(
        state = state
    ) { availableMethods ->
        MethodSelector(
            availableMethods = availableMethods,
            modifier = modifier,
            state = scrollState,
            onClick = onMethodClick
        )
    }
}

/**
 * Internal payment-screen composable for velmetro navigation.
 *
 * @param selectedPump Selected pump.
 * @param pumpStatus Current pump status.
 * @param method Payment method.
 * @param onChangePump Opens the sheet to change the pump.
 * @param onConfirm Starts fuelling.
 * @param onPaymentInfo Opens the information about the payment.
 * @param onChangeMethod Opens the sheet to change the payment method.
 * @param modifier Modifier used by the layout.
 */
@Composable
internal fun PaymentScreen(
    selectedPump: Pump?,
    pumpStatus: PumpStatus?,
    method: CardModel?,
    onChangePump: () -> Unit,
    onConfirm: () -> Unit,
    onPaymentInfo: () -> Unit,
    onChangeMethod: () -> Unit,
    modifier: Modifier
) {
    // Renders nothing until the pump, the method and the live pump status are all non-null, so
    // PaymentContent never receives a null.
    val pump = selectedPump ?: return
    val selectedMethod = method ?: return
    val liveStatus = pumpStatus ?: return
    PaymentContent(
        pump = pump,
        pumpStatus = liveStatus,
        method = selectedMethod,
        onChangePump = onChangePump,
        onConfirm = onConfirm,
        onPaymentInfo = onPaymentInfo,
        onChangeMethod = onChangeMethod,
        modifier = modifier
    )
}
