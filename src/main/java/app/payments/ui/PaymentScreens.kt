/*
 * Builds the biometry settings screen for payment methods. PaymentScreen connects a
 * PaymentMethodsViewModel to the stateless BiometryContent. It refetches methods on each resume,
 * observes the signal flow and passes state values and view-model callbacks down. It also overlays
 * a dialog for the delete and rename states. BiometryContent draws a back-button screen whose
 * state scaffold renders the method list from the loaded state and tracks the card count. It
 * reserves a spacer at the bottom.
 */
package app.payments.ui

import app.payments.model.CardGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.R
import app.common.compose.TrackEvent
import app.biometric2.rememberBiometricPrompt
import app.ui.UiState
import ui.UiText
import app.events3.CardEvent
import app.payments.domain.model.PaymentMethod
import app.qrcode.BottomSpacer
import app.qrcode.BackButtonScreen
import app.qrcode.showStateScaffold
import app.qrcode.showStateDialog
import app.signal.SignalFlow
import theme.LocalAppColors
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun PaymentScreen(
    entrySource: CardEvent.EntrySource,
    modifier: Modifier,
    signalFlow: SignalFlow = koinInject(),
    viewModel: PaymentMethodsViewModel = koinViewModel()
) {
    val biometricPrompt = rememberBiometricPrompt()
    // Refetches payment methods on every resume, not only on first composition; the pause/dispose
    // block has nothing to clean up.
    LifecycleResumeEffect(null) {
        viewModel.fetchPaymentMethods()
        onPauseOrDispose {}
    }
    // Keyed on signalFlow, so observation restarts only when a different flow instance is passed
    // in.
    LaunchedEffect(signalFlow) { viewModel.observeSignals(signalFlow) }
    val paymentMethodsState = viewModel.paymentMethodsState

    // Reading the state values here makes the screen recompose when they change; onSelectMethod
    // wraps the add call so it carries this screen's entry source.
    BiometryContent(
        uiState = paymentMethodsState.value,
        biometryData = viewModel.biometryData.value,
        enabled = biometricPrompt.biometryAvailable,
        onDeleteMethod = viewModel::onDeletePaymentMethodClick,
        onRenameMethod = viewModel::onRenamePaymentMethodClick,
        onDisableBiometry = viewModel::onDisableBiometry,
        onSelectMethod = { viewModel.onAddPaymentMethodClick(entrySource) },
        onOrderCard = viewModel::onOrderCardClick,
        onNavigateBack = viewModel::navigateBack,
        modifier = modifier
    )
    // Shows the delete state and the rename state through one state dialog with an empty callback.
    showStateDialog(viewModel.deleteState.value, arrayOf(viewModel.renameState.value), {}, null)
}

@Composable
fun BiometryContent(
    uiState: UiState<List<PaymentMethod>>,
    biometryData: List<CardGroup>,
    enabled: Boolean,
    onDeleteMethod: (PaymentMethod) -> Unit,
    onRenameMethod: (PaymentMethod) -> Unit,
    onDisableBiometry: (PaymentMethod) -> Unit,
    onSelectMethod: () -> Unit,
    onOrderCard: () -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier
) {
    BackButtonScreen(
        modifier = Modifier,
        onBack = onNavigateBack,
        title = UiText.ResourceText(R.string.biometry_settings_title, *emptyArray<Any>()),
        color = LocalAppColors.current.background,
    ) { showStateScaffold(uiState) { methods ->
            TrackEvent(CardEvent.CardCount(methods), null)
            Column(Modifier.fillMaxSize()) {
                // The caller's modifier is applied here rather than to BackButtonScreen.
                // weight(1f) makes the list fill the column height left over after BottomSpacer,
                // with 16dp of horizontal padding.
                MethodListContent(
                    enabled = enabled,
                    methods = methods,
                    biometryData = biometryData,
                    onDeleteMethod = onDeleteMethod,
                    onRenameMethod = onRenameMethod,
                    onSelectMethod = onSelectMethod,
                    onDisableBiometry = onDisableBiometry,
                    modifier = modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp),
                    onOrderCard = onOrderCard,
                )
                BottomSpacer()
            }
        } }
}
