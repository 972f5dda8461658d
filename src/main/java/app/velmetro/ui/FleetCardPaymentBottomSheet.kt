package app.velmetro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.biometric2.rememberBiometricPrompt
import app.velmetro.viewmodel.VelmetroViewModel
import app.payments.form.PaymentFormDefaults
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.ui.FleetCardPaymentBottomSheetContent
import app.ui.effect.OneTimeEffect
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
    val vehicleNumberState = PaymentFormDefaults.rememberVehicleNumberState()
    val biometricPrompt = rememberBiometricPrompt()
    val cardFlow = MutableSharedFlow<CardGroup>()
    val paymentMethod = viewModel.getSelectedPaymentMethod()
    // Keyed on the selected method and pump state, so the toggle is rebuilt from
    // PaymentFormDefaults.currentCards whenever either changes; the result must be a
    // MutableState<Boolean>.
    val cardToggleState = rememberSaveable(
        viewModel.getSelectedPaymentMethod(),
        viewModel.pumpsState.value,
        init = VelmetroStateSupplier(viewModel, 0)
    ) as MutableState<Boolean>

    // Uses a null key. The effect asks for biometrics and, on success, emits the matching card
    // into cardFlow for the content.
    OneTimeEffect(null, FleetCardPaymentEffect(biometricPrompt, viewModel, cardFlow, paymentMethod))

    FleetCardPaymentBottomSheetContent(
        viewModel.getSelectedPaymentMethod() as? CardModel.FleetCardEntry,
        cardToggleState.value,
        cardFlow,
        VelmetroResultHandler(0, viewModel, cardToggleState),
        FuelRequestHandler(viewModel, cardToggleState),
        VelmetroCallbacks(0, viewModel, VelmetroViewModel::class.java, "closeBottomSheet", "closeBottomSheet()V", 0, 0),
        vehicleNumberState,
        modifier,
        biometricPrompt
    )
}
