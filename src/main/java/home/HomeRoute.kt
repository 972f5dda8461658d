/*
 * Shows the wash-transfer form: a licence-plate field and a button that calls
 * TransferWashProductViewModel.transfer, with the transfer's loading or error state shown between
 * them. Both view models come from the owner tied to the navigation entry. Back, from the system
 * or the top bar, goes through WashViewModel to the active purchases.
 */
package home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.qrcode.BottomSpacer
import app.qrcode.InputTextField
import app.qrcode.OmniPrimaryButton
import app.qrcode.TopSpacer
import app.qrcode.showStateScaffold
import app.ui.UiState
import app.velmetro.viewmodel.TopBar
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import theme.AppTypographyKey
import wash.presentation.TransferWashProductViewModel
import wash.presentation.WashDestination
import wash.presentation.WashViewModel

/**
 * Moves the car washes bought in the old app here: the user gives the licence plate they were
 * bought for; back returns to the purchased products.
 */
@Composable
fun HomeRoute(navBackStackEntry: NavBackStackEntry, modifier: Modifier) {
    // Both view models are resolved from the owner derived from this back stack entry, so they
    // outlive recompositions of this composable.
    val owner = viewModelStoreOwner(navBackStackEntry)
    val viewModel = koinViewModel<TransferWashProductViewModel>(viewModelStoreOwner = owner)
    val washViewModel = koinViewModel<WashViewModel>(viewModelStoreOwner = owner)
    // One lambda serves both the system back and the top bar's arrow, so the two leave the screen
    // the same way.
    val onBack = { washViewModel.handleBackClick(WashDestination.ActivePurchases, false) }
    BackHandler(onBack = onBack)
    // rememberSaveable keeps the typed plate across configuration changes and process recreation.
    val plate = rememberSaveable { mutableStateOf("") }
    Column(modifier.padding(horizontal = 16.dp)) {
        TopBar(title = stringResource(R.string.wash_transfer_link), onBackClick = onBack)
        TopSpacer()
        Text(stringResource(R.string.wash_transfer_text), style = AppTypographyKey.current.body)
        // Input is upper-cased as typed, e.g. "abc123" becomes "ABC123", and the keyboard is asked
        // for capitals as well.
        InputTextField(
            plate.value,
            { plate.value = it.uppercase() },
            R.string.text_license_plate,
            Modifier.fillMaxWidth().padding(vertical = 24.dp),
            capitalization = KeyboardCapitalization.Characters,
        )
        // Success is filtered out, so only loading or error shows here, and a null state before
        // any transfer shows nothing.
        viewModel.transferState.value?.takeIf { it !is UiState.Success }?.let { showStateScaffold(it) {} }
        // Disabled while the plate is blank or a transfer is loading, so a second tap cannot start
        // another transfer.
        OmniPrimaryButton(
            onClick = { viewModel.transfer(plate.value) },
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            enabled = plate.value.isNotBlank() && viewModel.transferState.value !is UiState.Loading,
        ) {
            Text(stringResource(R.string.wash_transfer_button))
        }
        BottomSpacer()
    }
}
