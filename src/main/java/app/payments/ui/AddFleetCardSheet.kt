/*
 * Shows the fleet-card form in a sheet and reacts to the view model's result state. The form is
 * disabled while the state is CardState, a Success triggers PaymentGateRef, and showStateDialog
 * draws whatever dialog the state calls for.
 */
package app.payments.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.events3.CardEvent
import app.qrcode.BottomSheetShape
import app.qrcode.showStateDialog
import app.ui.UiState
import org.koin.androidx.compose.koinViewModel

/** The sheet that adds a fleet card; it closes once the card is added. */
@Composable
fun AddFleetCardSheet(
    entrySource: CardEvent.EntrySource,
    windowPadding: PaddingValues,
    viewModel: AddFleetCardViewModel = koinViewModel(),
) {
    val state = viewModel.resultState.value
    // Keyed on the state, so the success action runs once for each new state value rather than on
    // every recomposition.
    LaunchedEffect(state) {
        if (state is UiState.Success) PaymentGateRef(viewModel)()
    }
    Surface(shape = BottomSheetShape) {
        // errorMessage is the text shown under the card number, and it is empty when there is no
        // error.
        editPayment(
            onSave = EntryPaymentHandler(viewModel, entrySource),
            clearCardNumberError = ClearInputRef(viewModel),
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
            paddingValues = windowPadding,
            enabled = state !is UiState.CardState,
            errorMessage = viewModel.inputState.value,
        )
    }
    showStateDialog(state)
}
