package account.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.country.Country
import app.phonenumber.CountryList
import app.selection.PhoneNumberInputField
import app.selection.ItemList

// Shows the country list while a country is being picked, the phone number input otherwise
@Composable
public fun AnimatedContentScope.AnimatedSheetContent(validationText: Boolean, phone: CountryList, step: MutableState<Country>, isLoading: MutableState<Boolean>, textState: MutableState<TextFieldValue>, onPhoneChange: (Country, String) -> Unit) {
  if (validationText) {
    val value = step.value
    // Picking a country stores it in step and sets isLoading to false. Keyed on both holders, so
    // the lambda stays the same while they do.
    val onSelect = remember(step, isLoading) {
      { country: Country ->
        step.value = country
        isLoading.value = false
      }
    }
    ItemList(value, phone.popularCountries, phone.countries, onSelect, Modifier.fillMaxWidth(), false)
  } else if (!validationText) {
    val value2 = step.value
    val inputField = textState.value
    val onValueChange = remember(textState) { { input: TextFieldValue -> textState.value = input } }
    // The search action sets isLoading to true, the reverse of what picking a country does.
    val onSearchClick = remember(isLoading) { { isLoading.value = true } }
    PhoneNumberInputField(value2, inputField, onValueChange, onSearchClick, onSubmit = onPhoneChange, buttonTextRes = 2131886265, enabled = true)
  }
}
