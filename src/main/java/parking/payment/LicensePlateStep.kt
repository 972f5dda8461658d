/*
 * Shows the licence-plate step of a wash purchase as a bottom sheet. plateSheetRoute takes the
 * purchase view model from the store that rememberViewModelStoreOwner gives for the back stack
 * entry, so the sheet shares that view model with the other destinations of its graph. It feeds
 * the form's text, error and callbacks into LicensePlateStep, which holds no state of its own and
 * only reports changes upward.
 */
package parking.payment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.R
import app.navigation.rememberViewModelStoreOwner
import app.qrcode.BottomSheetShape
import app.qrcode.InputTextField
import app.qrcode.OmniPrimaryButton
import org.koin.androidx.compose.koinViewModel
import text.format
import wash.presentation.PurchaseWashProductViewModel

/** The licence-plate step: the plate, shown in its plate format, and the button to go on. */
@Composable
fun LicensePlateStep(
    licensePlate: String,
    onLicensePlateChange: (String) -> Unit,
    error: String,
    onClearError: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier,
    scrollState: ScrollState,
) {
    // The column scrolls with the caller's scroll state, so a small screen or an open keyboard
    // does not cut off the button.
    Column(modifier.verticalScroll(scrollState)) {
        // Each edit calls onClearError through onInput, so a shown error goes away once the plate
        // changes. Letters are typed as capitals, and the plate format changes only what is shown,
        // not the text passed to onLicensePlateChange.
        InputTextField(
            licensePlate,
            onLicensePlateChange,
            R.string.text_license_plate,
            onInput = onClearError,
            error = error,
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done,
            visualTransformation = PlateNumberVisualTransformation,
        )
        Spacer(Modifier.height(32.dp))
        // Enabled only while the plate has a non-blank character, so an empty or whitespace-only
        // plate such as "  " cannot be sent on.
        OmniPrimaryButton(onNext, Modifier.fillMaxWidth().height(56.dp), enabled = licensePlate.isNotBlank()) {
            Text(stringResource(R.string.payment_method_continue))
        }
    }
}

/** The sheet that changes the licence plate of the purchase; the price is asked for again. */
@Composable
fun plateSheetRoute(
    modifier: Modifier,
    contentPadding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: PurchaseWashProductViewModel = koinViewModel(
        viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)
    ),
) {
    Surface(modifier = modifier, shape = BottomSheetShape) {
        LicensePlateStep(
            viewModel.washFormModel.text,
            viewModel.washFormModel::update,
            viewModel.washFormModel.error.value.format(),
            viewModel.washFormModel::clearError,
            {
                // Asks for the price of the new plate, then closes the sheet; the sheet neither
                // checks the plate nor waits for the price.
                viewModel.getFinalPrice()
                viewModel.closeBottomSheet()
            },
            Modifier.padding(contentPadding).padding(32.dp),
            rememberScrollState(),
        )
    }
}
