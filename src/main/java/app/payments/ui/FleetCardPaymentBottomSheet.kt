/*
 * Builds a fleet-card payment bottom sheet that collects a PIN, plus a vehicle number, mileage and
 * driving licence when the card's flags ask for them, and hands them to onContinue. The sheet owns
 * the text state and a derived validity check. PaymentForm is stateless: it renders the current
 * values and reports edits back through callbacks. Submission happens either from the primary
 * button or from the cards flow, which writes the PIN and submits at once when the form is already
 * valid.
 */
package app.payments.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.biometric2.BiometricPromptCompat
import app.biometric2.rememberBiometricPrompt
import app.payments.format.formatPlateNumber
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.wash.PatternTextState
import app.qrcode.InputTextField
import app.qrcode.BottomSheetShape
import app.qrcode.OmniCloseButton
import app.qrcode.OmniPrimaryButton
import app.qrcode.PinField
import app.qrcode.rememberScreenInsets
import text.format
import theme.LocalAppColors
import theme.LocalAppTypography
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun FleetCardPaymentBottomSheetContent(
    card: CardModel.FleetCardEntry?,
    showBiometry: Boolean,
    cards: Flow<CardGroup>,
    onToggleBiometry: (Boolean) -> Unit,
    onContinue: (pin: String, vehicleNumber: PatternTextState, drivingLicense: String, mileage: Long?) -> Unit,
    onCloseClick: () -> Unit,
    vehicleNumber: PatternTextState,
    modifier: Modifier,
    biometric: BiometricPromptCompat = rememberBiometricPrompt()
) {
    // rememberSaveable keeps these strings across configuration changes, while the vehicle
    // number's state is owned by the caller through PatternTextState.
    val pin = rememberSaveable { mutableStateOf("") }
    val drivingLicense = rememberSaveable { mutableStateOf("") }
    // Mileage is held as text and converted with toLongOrNull only at submit, so an empty field
    // becomes null instead of throwing.
    val mileage = rememberSaveable { mutableStateOf("") }

    // The PIN is mandatory; vehicle number and mileage only when the card asks for them.
    val latestCard = rememberUpdatedState(card)
    // Reading latestCard instead of card lets the derived state see a new card without being
    // recreated. With a null card, both flag checks fall through, so only the PIN counts. With
    // mileageRequired true, PIN "1234" and mileage "", mileageMissing is true and the form is
    // invalid.
    val isValid = remember {
        derivedStateOf {
            val pinEntered = pin.value.isNotBlank()
            val vehicleNumberValid =
                if (latestCard.value?.vehicleNumberRequired == true) vehicleNumber.text.isNotBlank() else true
            val mileageMissing = latestCard.value?.mileageRequired == true && mileage.value.isBlank()
            pinEntered && vehicleNumberValid && !mileageMissing
        }
    }

    // Each incoming result fills in the PIN and submits right away once the form is valid.
    LaunchedEffect(cards, isValid) {
        // The check is read after the PIN is written, so a blank PIN from the result keeps the
        // form from submitting. isValid is a remembered object, so the effect restarts only when
        // the cards flow instance changes.
        cards.collectLatest { result ->
            pin.value = result.pin
            if (isValid.value) {
                onContinue(result.pin, vehicleNumber, drivingLicense.value, mileage.value.toLongOrNull())
            }
        }
    }

    // The three padding calls stack: 16dp on the sides, 16dp on top, 32dp at the bottom, then the
    // screen insets on top of those.
    Surface(modifier = modifier, shape = BottomSheetShape) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 32.dp)
                .padding(rememberScreenInsets().padding)
        ) {
            OmniCloseButton(onClick = onCloseClick, tint = LocalAppColors.current.closeIcon)
            Spacer(Modifier.height(32.dp))
            // weight(1f) gives the form the height left between the close button and the primary
            // button, so the button stays in place while the form scrolls.
            PaymentForm(
                card,
                biometric.biometryAvailable,
                showBiometry,
                pin.value,
                vehicleNumber,
                mileage.value,
                drivingLicense.value,
                { pin.value = it },
                { drivingLicense.value = it },
                { mileage.value = it },
                onToggleBiometry,
                Modifier
                    .weight(1f)
                    .padding(bottom = 32.dp)
            )
            // The button passes the same arguments as the auto-submit path and is enabled only
            // while isValid holds.
            OmniPrimaryButton(
                {
                    onContinue(
                        pin.value,
                        vehicleNumber,
                        drivingLicense.value,
                        mileage.value.toLongOrNull()
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                isValid.value
            ) {
                Text(text = stringResource(R.string.fleet_card_payment_continue))
            }
        }
    }
}

@Composable
fun PaymentStatusCard(
    card: CardModel?,
    modifier: Modifier,
    elevation: Dp = 0.5.dp
) {
    BoxWithConstraints(modifier = modifier) {
        // Nothing is drawn for a null card. Otherwise PaymentCardContent returns a function that
        // is invoked with the BoxWithConstraints scope as its argument.
        if (card != null) PaymentCardContent(0.5f, card)(this)
    }
}

@Composable
fun PaymentInstructions(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.fleet_card_payment_title),
            style = LocalAppTypography.current.title
        )
        Text(
            text = stringResource(R.string.fleet_card_payment_description),
            modifier = Modifier.padding(top = 16.dp),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.body
        )
    }
}

@Composable
fun PaymentForm(
    card: CardModel.FleetCardEntry?,
    biometryAvailable: Boolean,
    showBiometry: Boolean,
    pin: String,
    vehicleNumber: PatternTextState,
    mileage: String,
    drivingLicense: String,
    onPinChange: (String) -> Unit,
    onDrivingLicenceChange: (String) -> Unit,
    onMileageChange: (String) -> Unit,
    onToggleBiometry: (Boolean) -> Unit,
    modifier: Modifier
) {
    // The scroll lets the optional fields overflow inside the weighted space the sheet gives this
    // column.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        PaymentInstructions()
        PaymentStatusCard(card, Modifier.padding(top = 32.dp))
        PinField(pin, onPinChange)
        if (card != null && card.vehicleNumberRequired) {
            // The plate format is applied only visually through formatPlateNumber, so the stored
            // text stays unformatted. Any input clears the field's current error.
            InputTextField(
                vehicleNumber.text,
                vehicleNumber::update,
                R.string.fleet_card_vehicle_number,
                Modifier.padding(top = 24.dp),
                onInput = vehicleNumber::clearError,
                error = vehicleNumber.error.value.format(),
                capitalization = KeyboardCapitalization.Characters,
                visualTransformation = VisualTransformation(::formatPlateNumber)
            )
        }
        if (card != null && card.mileageRequired) {
            // take(12) caps the stored mileage at 12 characters, so a pasted 15-digit number keeps
            // its first 12. Twelve digits stays well within Long's range at submit.
            InputTextField(
                mileage,
                { onMileageChange(it.take(12)) },
                R.string.fleet_card_mileage,
                Modifier.padding(top = 24.dp),
                keyboardType = KeyboardType.Number
            )
        }
        if (card != null && card.drivingLicenseRequired) {
            // Input is cut to 10 characters before it is stored. The Done action closes the
            // keyboard from this field.
            InputTextField(
                drivingLicense,
                { onDrivingLicenceChange(it.take(10)) },
                R.string.fleet_card_driving_license,
                Modifier.padding(top = 40.dp),
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        }
        // The toggle appears only when the biometric prompt reports biometry is available.
        // showBiometry supplies its current on or off value.
        if (biometryAvailable) {
            BiometryToggleItem(Modifier.padding(top = 24.dp), showBiometry, onToggleBiometry)
        }
    }
}
