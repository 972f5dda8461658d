/*
 * Builds the entry point destination. `EntryPointDestination` gets the view model scoped to the
 * back stack entry and starts it. It then passes the view model's entry point state, back action
 * and a state listing to `EntryPointContent`, which wraps `EntryPointScreenContent` in a
 * `Surface`. The listing, `EntryPointScreen`, reads each state holder of the view model and shows
 * it as a label above its value. Outside debug builds the listing draws nothing, so only the top
 * bar and the state scaffold remain.
 */
package app.velmetro.viewmodel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.compose.koinViewModel
import app.info.AppInfo
import navigation.viewModelStoreOwner
import theme.LocalAppTypography
import app.ui.UiState

// Lists the current view model state as name/value rows.
@Composable
fun VelmetroViewModel.EntryPointScreen() {
    // Returning here leaves the content slot empty when the build is not a debug build.
    if (!AppInfo.debug) return

    val entryPointState = this.entryPointState.value
    val currentStep = this.getStep()
    val busyState = this.busyState.value
    val sessionRestoration = this.confirmationPending
    val station = this.getStationState()
    val selectedStation = this.selectedStation.value
    val pumps = this.pumpStepState.value
    val selectedPump = this.getSelectedPump()
    val locationPermissionState = this.mutableLocationPermissionState.value
    // A null user still yields a row: the safe call gives null, and `toString` on it gives the
    // text "null".
    val currentUser = this.getCurrentUser()
    val paymentMethodsState = this.paymentState.value
    val selectedPaymentMethod = this.getSelectedPaymentMethod()
    val preFuelState = this.statusState.value
    val velmetroSession = this.pumpState.value
    // loadingState appears under the label "velmetroCancellation".
    val velmetroCancellation = this.loadingState.value

    // The order of this list is the order of the rows on screen.
    val items = listOf(
        "entryPointState" to entryPointState.toString(),
        "currentStep" to currentStep.toString(),
        "busy" to busyState.toString(),
        "sessionRestoration" to sessionRestoration.toString(),
        "station" to station.toString(),
        "selectedStation" to selectedStation.toString(),
        "pumps" to pumps.toString(),
        "selectedPump" to selectedPump.toString(),
        "locationPermission" to locationPermissionState.toString(),
        "currentUser" to currentUser?.accountId.toString(),
        "availablePaymentMethods" to paymentMethodsState.toString(),
        "selectedPaymentMethod" to selectedPaymentMethod.toString(),
        "preFuelState" to preFuelState.toString(),
        "velmetroSession" to velmetroSession.toString(),
        "velmetroCancellation" to velmetroCancellation.toString()
    )

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Each pair destructures into name and value, and a divider follows every row, the last
        // one included.
        items.forEach { (name, value) ->
            Text(name, style = LocalAppTypography.current.label)
            Text(value, style = LocalAppTypography.current.body)
            Divider(modifier = Modifier.padding(vertical = 8.dp))
        }
    }
}

@Composable
internal fun EntryPointContent(
    state: UiState<*>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The `Surface` gives the column its background before the screen content is laid out inside
    // it.
    Surface(modifier) {
        EntryPointScreenContent(contentPadding, onBackClick, state, content)
    }
}

@Composable
fun EntryPointDestination(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)
    )
) {

    // The constant key runs `onStart` once while this destination stays in composition, passing
    // the effect's coroutine scope. Recomposition does not restart it.
    LaunchedEffect("currentUser") {
        viewModel.onStart(this)
    }

    val entryPointState = viewModel.entryPointState.value
    val onBackClick = viewModel::goBack

    EntryPointContent(
        entryPointState,
        modifier,
        contentPadding,
        onBackClick,
        { viewModel.EntryPointScreen() }
    )
}
