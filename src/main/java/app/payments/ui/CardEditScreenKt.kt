/*
 * Builds the card rename sheet. CardEditScreen looks up the method in the view model and hands its
 * label and callbacks to CardEditContent. CardEditContent keeps the edited name in local saveable
 * state and only reports it when save is tapped, and CardNameField is the text input for that
 * name.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.qrcode.OmniPrimaryButton
import app.qrcode.InputTextField
import androidx.compose.foundation.layout.imePadding
import app.qrcode.BottomSheetShape
import app.qrcode.OmniCloseButton
import theme.LocalAppColors
import theme.LocalAppTypography
import org.koin.androidx.compose.koinViewModel

@Composable
fun CardEditScreen(
    paymentMethodId: String,
    modifier: Modifier,
    contentPadding: PaddingValues,
    viewModel: PaymentMethodsViewModel = koinViewModel(),
) {
    // A missing id yields null here, and the label then falls back to an empty string so the field
    // starts blank.
    val paymentMethod = viewModel.findPaymentMethod(paymentMethodId)
    CardEditContent(
        paymentMethod?.label ?: "",
        viewModel::navigateBack,
        { cardName -> viewModel.saveCardName(paymentMethodId, cardName) },
        modifier,
        contentPadding
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CardEditContent(
    cardName: String,
    onBackClick: () -> Unit,
    onSaveClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The initial name is only read on first composition, so later changes to cardName do not
    // reset the edit, while the typed text survives configuration changes.
    val cardNameState = rememberSaveable { mutableStateOf(cardName) }
    val isImeVisible = WindowInsets.isImeVisible
    Surface(modifier = modifier, shape = BottomSheetShape) {
        // Example: with a 48dp bottom content padding and the keyboard hidden, the bottom gap is
        // 32 + 48 = 80dp; once the keyboard shows, it drops to 32dp above the inset added by
        // imePadding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp)
                // The bottom content padding is only kept while the keyboard is hidden.
                .padding(bottom = if (isImeVisible) 0.dp else contentPadding.calculateBottomPadding())
        ) {
            // The 16dp offset moves the button into the 32dp end padding.
            OmniCloseButton(
                onClick = onBackClick,
                modifier = Modifier.align(Alignment.End).offset(x = 16.dp),
                showBackground = false,
                tint = LocalAppColors.current.textPrimary,
            )
            Text(
                text = stringResource(2131886858),
                modifier = Modifier.padding(bottom = 24.dp),
                style = LocalAppTypography.current.heading,
            )
            CardNameField(
                cardName = cardNameState.value,
                onCardNameChange = { cardNameState.value = it },
            )
            // The weighted spacer takes the leftover height, pushing the save button to the bottom
            // of the column.
            Spacer(Modifier.weight(1f))
            // The click reads the state at tap time, so the saved name is whatever is in the field
            // then.
            OmniPrimaryButton(
                onClick = { onSaveClick(cardNameState.value) },
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp).height(56.dp),
            ) { Text(stringResource(R.string.save)) }
        }
    }
}

@Composable
fun CardNameField(
    cardName: String,
    onCardNameChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    InputTextField(cardName, onCardNameChange, 2131886857, modifier.fillMaxWidth())
}
