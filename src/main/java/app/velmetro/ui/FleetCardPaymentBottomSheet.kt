package app.velmetro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.biometric2.rememberBiometricPrompt
import app.velmetro.viewmodel.VelmetroViewModel
import app.wash.PatternTextState
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.ui.FleetCardPaymentBottomSheetContent
import navigation.viewModelStoreOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.androidx.compose.koinViewModel

@Composable
fun FleetCardPaymentBottomSheet(
    modifier: Modifier,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)
    ),
) {
    val resources = LocalContext.current.resources
    val vehicleNumberState = remember { PatternTextState(resources) }
    val biometricPrompt = rememberBiometricPrompt()
    val cardFlow = remember { MutableSharedFlow<CardGroup>() }
    val paymentMethod = viewModel.getSelectedPaymentMethod()
    // Keyed on the selected method and the stored PINs, so the toggle is rebuilt whenever either
    // changes: on when the selected card's PIN is stored behind biometry.
    val cardToggleState = rememberSaveable(
        viewModel.getSelectedPaymentMethod(),
        viewModel.paymentMethodsBiometry.value,
    ) { mutableStateOf(viewModel.paymentMethodsBiometry.value.any { it.cardId == paymentMethod?.id }) }

    // Runs once. The effect asks for biometrics and, on success, emits the matching card into
    // cardFlow for the content.
    LaunchedEffect(null) { FleetCardPaymentEffect(biometricPrompt, viewModel, cardFlow, paymentMethod)(this) }

    FleetCardPaymentBottomSheetContent(
        viewModel.getSelectedPaymentMethod() as? CardModel.FleetCardEntry,
        cardToggleState.value,
        cardFlow,
        { grantResult ->
            cardToggleState.value = grantResult
            // A refused grant hides the toggle and, when the selected method is a fleet card,
            // forgets its stored PIN.
            if (!grantResult) {
                val savedCard = viewModel.getSelectedPaymentMethod() as? CardModel.FleetCardEntry
                if (savedCard != null) {
                    viewModel.updateCard(savedCard, false)
                }
            }
        },
        FuelRequestHandler(viewModel, cardToggleState),
        viewModel::closeBottomSheet,
        vehicleNumberState,
        modifier,
        biometricPrompt
    )
}
