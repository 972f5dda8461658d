/*
 * Composable form that collects a card number, a second value entered through PinField and, where
 * biometry is available, a biometry choice, then passes them to onSave as one CardSource. Each
 * field lives in its own rememberSaveable MutableState, created by the Default* init objects. Card
 * number edits are reduced to digits up to maxLength before being stored. The caller is then told
 * of the new value through clearCardNumberError. The caller owns errorMessage and the enabled
 * flag, and both feed back into what is shown and whether saving is allowed.
 */
package app.payments.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.OutlinedTextField
import app.R
import app.biometric2.rememberBiometricPrompt
import app.format.MaskFormatter
import app.payments.model.CardSource
import app.qrcode.AlertBox
import app.qrcode.ContentButton
import app.qrcode.PinField
import app.qrcode.digitsOf
import theme.AppColors
import theme.AppTypography

/**
 * Form for entering a new payment card.
 */
@Composable
fun editPayment(
    onSave: (CardSource) -> Unit,
    clearCardNumberError: (String) -> Unit,
    modifier: Modifier,
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    enabled: Boolean = true,
    errorMessage: String,
    maxLength: Int = LocalContext.current.resources.getInteger(2131427337),
) {
    // The number field's Next action uses this to move focus downward to the following field.
    val focusManager = LocalFocusManager.current
    val cardNumber = rememberSaveable(init = DefaultPrimaryText)
    val holder = rememberSaveable(init = DefaultSecondaryText)
    // Starts true and is one of the conditions in isValid.
    val canSubmit = rememberSaveable(init = DefaultTrueState)

    val cardNumberValue: String = cardNumber.value
    val holderValue: String = holder.value
    // Read during composition, so any change to these states recomposes and re-evaluates it. For
    // example, card "4111" with an empty holder gives false, and the save button stays disabled.
    val isValid: Boolean =
        holderValue.isNotBlank() && cardNumberValue.isNotBlank() && canSubmit.value && enabled
    // Its biometryAvailable flag controls both whether the toggle is shown and what
    // biometryDetermined becomes.
    val bioPrompt = rememberBiometricPrompt()
    // Starts false; only the biometry toggle writes it.
    val biometry = rememberSaveable(init = DefaultFalseState)
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .imePadding()
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.savekeyscardstext),
            style = AppTypography.current.body
        )
        Text(
            text = stringResource(R.string.maksimumcardlimittext),
            modifier = Modifier.padding(top = 40.dp, bottom = 8.dp),
            style = AppTypography.current.label
        )
        // The stored value is the digit string from digitsOf(maxLength). MaskFormatter changes
        // only what is displayed, so the masked text never reaches cardNumber or onSave.
        OutlinedTextField(
            value = cardNumber.value,
            onValueChange = { value ->
                cardNumber.value = value.digitsOf(maxLength)
                clearCardNumberError(cardNumber.value)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            visualTransformation = { MaskFormatter.format(it.text) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
        )
        // Shown while the caller passes a non-blank errorMessage. Because each edit calls
        // clearCardNumberError, the caller can blank it and hide the box.
        AnimatedVisibility(visible = errorMessage.isNotBlank()) {
            AlertBox(
                Modifier.fillMaxWidth().padding(top = 4.dp),
                AppColors.current.errorBackground,
                true,
            ) {
                ErrorAlertContent(errorMessage).render()
            }
        }
        // Unlike the card number, the value is stored exactly as PinField reports it, with no
        // filtering here.
        PinField(
            pin = holder.value,
            onPinChange = { value -> holder.value = value },
            keyboardAction = ImeAction.Done,
        )
        // Empty row that only adds vertical spacing.
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp)) {
        }
        // When biometry is unavailable the toggle is not composed. The biometry state keeps its
        // last value but is ignored on save.
        if (bioPrompt.biometryAvailable) {
            BiometryToggleItem(
                modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                checked = biometry.value,
                onToggleBiometry = { biometry.value = it },
            )
        }
        // biometryDetermined is true only if biometry is available now and the toggle is on. A
        // saved true is therefore sent as false when biometry is unavailable.
        ContentButton(
            onClick = {
                onSave(
                    CardSource(
                        paymentToken = cardNumber.value,
                        cvv = holder.value,
                        biometryDetermined = bioPrompt.biometryAvailable && biometry.value
                    )
                )
            },
            modifier = Modifier.fillMaxWidth().requiredHeight(56.dp),
            enabled = isValid,
            content = PrimaryButtonLambdas.primaryButtonContent,
        )
        // Ends the scrolling content with the caller's bottom padding plus 16.dp; for example,
        // 48.dp of bottom padding gives a 64.dp spacer.
        Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding() + 16.dp))
    }
}
