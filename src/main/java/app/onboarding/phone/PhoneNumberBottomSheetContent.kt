/*
 * Lays out the phone-number sheet as one padded column: a title, a tappable row for each popular
 * country, the number field with its save button, and a close text. All state lives in the
 * caller's MutableState holders, so a country tap or a keystroke writes straight into them and the
 * sheet recomposes from the new values. The save button sets isLoading before it hands the country
 * and number to submitter.
 */
package app.onboarding.phone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.country.Country
import app.phonenumber.CountryList
import app.selection.PhoneNumberInputField
import se.q8.mobileapp.R
import theme.LocalAppTypography

/**
 * The onboarding's phone-number sheet: the number with its country, the countries offered first to
 * choose from, the button that saves it ([submitter]; [isLoading] is set meanwhile) and one that closes it.
 */
@Composable
fun PhoneNumberBottomSheetContent(
    paddingValues: PaddingValues,
    isLoading: MutableState<Boolean>,
    onDismiss: () -> Unit,
    dialerCountries: CountryList,
    country: MutableState<Country>,
    phoneNumber: MutableState<PhoneNumberInput>,
    submitter: (Country, String) -> Unit,
) {
    // The window's padding is applied first, then a fixed 24dp inset inside it.
    Column(Modifier.fillMaxWidth().padding(paddingValues).padding(24.dp)) {
        Text(stringResource(R.string.onboarding_phone_title), Modifier.padding(bottom = 16.dp), style = LocalAppTypography.current.headline)
        dialerCountries.popularCountries.forEach {
            // A tap replaces the selected country, and the field below then receives it.
            Text("${it.name} ${it.dialCode}", Modifier.fillMaxWidth().clickable { country.value = it }.padding(vertical = 8.dp))
        }
        // Setting isLoading disables this field and its button, and nothing here clears it, so
        // resetting it is left to whoever owns the state.
        PhoneNumberInputField(
            country.value, phoneNumber.value.value, { phoneNumber.value = PhoneNumberInput(it) }, {},
            Modifier.padding(top = 16.dp),
            onSubmit = { selected, number -> isLoading.value = true; submitter(selected, number) },
            buttonTextRes = R.string.onboarding_phone_cta,
            enabled = !isLoading.value,
        )
        // Closing only calls onDismiss, so the typed number and country stay in the caller's
        // state.
        Text(stringResource(R.string.dialog_button), Modifier.clickable(onClick = onDismiss).padding(vertical = 16.dp))
    }
}
