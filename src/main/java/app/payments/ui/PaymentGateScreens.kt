/*
 * Builds the bottom-sheet screen that offers a choice between the payment methods list and the
 * payment gate. PaymentGateScreen gets two view models from Koin. The gate view model's uiState
 * drives a state dialog, and its events feed a card registration launcher. Back presses call
 * navigateBack on the methods view model. The screen's callbacks then go down through
 * PaymentGateSurface to PaymentGateContent, which draws one or two outlined buttons depending on
 * the enabled flag.
 */
package app.payments.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.ContentButton
import app.qrcode.BottomSheetShape
import app.qrcode.showStateDialog
import app.events3.CardEvent
import app.garbevan.CardRegistrationLauncher
import theme.LocalAppColors
import theme.LocalAppTypography
import org.koin.androidx.compose.koinViewModel

object PaymentGateScreens {

    @Composable
    fun PaymentGateScreen(
        entrySource: CardEvent.EntrySource,
        modifier: Modifier,
        viewModel: PaymentMethodsViewModel = koinViewModel(),
        paymentGateViewModel: PaymentViewModel = koinViewModel()
    ) {
        // navigateBack sends ResetSignal through the navigator, the same path that PaymentGateRef
        // uses.
        BackHandler(onBack = viewModel::navigateBack)
        // Shows a state dialog for the gate view model's current uiState.
        showStateDialog(paymentGateViewModel.uiState.value, arrayOf(), {}, null)
        // Connects the gate view model's events to its handlePaymentGateResult callback.
        CardRegistrationLauncher(
            paymentGateViewModel.events,
            paymentGateViewModel::handlePaymentGateResult
        )

        // The payment gate option is only offered when the override is not active.
        val enabled = remember { !viewModel.remoteConfig.useDevEnvironment }

        // LoadEntryAction and ObserveEntryAction capture their view model and the entry source, so
        // the buttons can call them with no arguments.
        PaymentGateSurface(
            enabled = enabled,
            onNavigateBack = viewModel::navigateBack,
            onPaymentGate = LoadEntryAction(paymentGateViewModel, entrySource),
            onPaymentMethods = ObserveEntryAction(viewModel, entrySource),
            modifier = modifier.fillMaxSize()
        )
    }


    /**
     * Places the content on a surface with the bottom-sheet shape and pads the content by 16dp.
     */
    @Composable
    fun PaymentGateSurface(
        enabled: Boolean,
        onNavigateBack: () -> Unit,
        onPaymentGate: () -> Unit,
        onPaymentMethods: () -> Unit,
        modifier: Modifier
    ) {
        Surface(
            modifier = modifier,
            shape = BottomSheetShape
        ) {
            PaymentGateContent(
                enabled = enabled,
                onPaymentGate = onPaymentGate,
                onPaymentMethods = onPaymentMethods,
                modifier = Modifier.padding(16.dp)
            )
        }
    }

    @Composable
    fun PaymentGateContent(
        enabled: Boolean,
        onPaymentGate: () -> Unit,
        onPaymentMethods: () -> Unit,
        modifier: Modifier
    ) {
        // The buttons are 16dp apart and centred vertically as a group.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
        ) {
            // The payment methods button is always shown first. The gate button appears below it
            // only when enabled is true, so a disabled gate leaves a single button.
            OutlineIconButton(onPaymentMethods, 2131886812)
            if (enabled) {
                OutlineIconButton(onPaymentGate, 2131886813)
            }
        }
    }

    /**
     * Draws a full-width rounded button 84dp tall, with the label text followed by a trailing
     * icon.
     */
    @Composable
    fun OutlineIconButton(
        onClick: () -> Unit,
        textRes: Int
    ) {
        ContentButton(
            onClick,
            Modifier.fillMaxWidth().height(84.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Text(
                text = stringResource(textRes),
                style = LocalAppTypography.current.button
            )
            // The icon has no content description and sits 16dp after the text, tinted with the
            // theme's onSurface colour.
            Icon(
                painter = painterResource(2131231019),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp),
                tint = LocalAppColors.current.onSurface
            )
        }
    }
}
