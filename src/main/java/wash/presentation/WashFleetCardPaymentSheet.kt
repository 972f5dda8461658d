/*
 * Builds the wash fleet-card sheet from the selected card, the view model's biometry entries and
 * local state. On entry it may run the biometric prompt once and pass the stored entry to the
 * sheet through a shared flow; submitting closes the sheet, then starts the purchase with the
 * current biometry choice.
 */
package wash.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.biometric.BiometricException
import app.biometric2.rememberBiometricPrompt
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.ui.FleetCardPaymentBottomSheetContent
import app.wash.PatternTextState
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.AppLog
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import ui.UiText

/**
 * The wash's fleet-card sheet: PIN, vehicle number and what the card asks for, then the purchase.
 * A PIN stored behind biometry is offered once the prompt succeeds, as in the fuel flow.
 */
@Composable
fun WashFleetCardPaymentSheet(
    modifier: Modifier,
    navBackStackEntry: NavBackStackEntry,
    viewModel: PurchaseWashProductViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)),
) {
    val resources = LocalContext.current.resources
    val vehicleNumberState = remember { PatternTextState(resources) }
    val biometricPrompt = rememberBiometricPrompt()
    val cardFlow = remember { MutableSharedFlow<CardGroup>() }
    // Null unless the selected method is a fleet card entry; stored is then the first biometry
    // entry with that card's id, or null.
    val card = viewModel.getSelectedPaymentMethod() as? CardModel.FleetCardEntry
    val stored = viewModel.paymentMethodsBiometryData.value.find { it.cardId == card?.id }
    // Keyed on card and stored: it starts true when a stored entry exists, keeps the user's toggle
    // across recomposition and recreation, and resets when either key changes.
    val useBiometry = rememberSaveable(card, stored) { mutableStateOf(stored != null) }

    // A null key runs this once per entry into composition, so a stored entry that appears later
    // does not bring up the prompt.
    LaunchedEffect(null) {
        if (!biometricPrompt.biometryAvailable || stored == null) return@LaunchedEffect
        try {
            biometricPrompt.authenticate(
                title = UiText.ResourceText(R.string.biometric_prompt_title),
                subtitle = UiText.ResourceText(R.string.biometric_prompt_subtitle),
                negativeButtonText = UiText.ResourceText(R.string.biometric_prompt_cancel)
            )
            // cardFlow has no replay, so the entry reaches only a collector active at this moment.
            cardFlow.emit(stored)
        } catch (e: BiometricException) {
            AppLog.info("Biometric prompt result for wash purchase is: %s", e)
        }
    }

    FleetCardPaymentBottomSheetContent(
        card,
        useBiometry.value,
        cardFlow,
        { useBiometry.value = it },
        { pin, vehicleNumber, drivingLicense, mileage ->
            viewModel.closeBottomSheet()
            viewModel.purchaseWithFleetCard(pin, vehicleNumber.text, drivingLicense, mileage, useBiometry.value)
        },
        viewModel::closeBottomSheet,
        vehicleNumberState,
        modifier,
        biometricPrompt
    )
}
