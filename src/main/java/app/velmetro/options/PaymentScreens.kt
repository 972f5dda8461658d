package app.velmetro.options

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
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
import app.pump.Pump
import app.pump.PumpStatus
import app.qrcode.showStateDialog
import app.qrcode.showStateScaffold
import app.signal.SignalFlow
import app.ui.lazy.NavStateHelper
import app.ui.snackbar.rememberSnackbarState
import app.ui.UiState
import app.garbevan.GarbeVanEffect
import app.velmetro.options.VelmetroStepperContent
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
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = NavStateHelper.viewModelStoreOwner(navBackStackEntry))
) {
    // System back goes through the same goBack as the top bar, so leaving a step follows the view
    // model's step order.
    BackHandler(onBack = viewModel::goBack)
    GarbeVanEffect(eventReceiver = viewModel.eventReceiver, onResult = viewModel::handlePaymentGateResult)

    // Keyed on signal: the collector starts when this screen enters composition, is cancelled when
    // it leaves, and restarts only if a different SignalFlow is supplied.
    LaunchedEffect(signal) {
        VelmetroOptionsCollector(
            signal = signal,
            viewModel = viewModel
        )
    }

    val scroll = rememberScrollState()
    val buttons = rememberLazyListState()
    val snackbar = rememberSnackbarState()
    val status = viewModel.statusState.value
    val pumpName = viewModel.getSelectedPump()?.name.orEmpty()
    val step = viewModel.getStep()
    // The home action is hidden on the first step by passing null to onHome.
    val hasHome = step != VelmetroStep.PUMP_SELECTION
    VelmetroTopBar(
        subtitle = pumpName,
        title = stringResource(when (step) {
            VelmetroStep.PUMP_SELECTION -> 2131886363
            VelmetroStep.PAYMENT_METHOD_SELECTION -> 2131886859
            VelmetroStep.PAYMENT_CONFIRM -> 2131886360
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
            scroll = scroll,
            buttons = buttons,
            snackbar = snackbar
        )
    }

    // Shown after the top bar so the status dialog is drawn over the stepper content. It has no
    // primary button and its action does nothing.
    showStateDialog(
        state1 = status,
        primaryLabel = null,
        onPrimary = NoOpAction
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
    scrollState: ScrollState,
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
            methods = availableMethods,
            modifier = modifier,
            listState = scrollState,
            onSelect = onMethodClick
        )
    }
}

/**
 * Internal payment-screen composable for velmetro navigation.
 *
 * @param selectedPump Selected pump.
 * @param pumpStatus Current pump status.
 * @param method Payment method.
 * @param onBack Handler invoked for back.
 * @param onConfirm Confirmation handler.
 * @param onRetry Handler invoked for retry.
 * @param onDismiss Handler invoked for dismiss.
 * @param modifier Modifier used by the layout.
 */
@Composable
internal fun PaymentScreen(
    selectedPump: Pump?,
    pumpStatus: PumpStatus?,
    method: CardModel?,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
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
        onBack = onBack,
        onConfirm = onConfirm,
        onRetry = onRetry,
        onDismiss = onDismiss,
        modifier = modifier
    )
}
