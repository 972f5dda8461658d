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
public fun AnimatedContentScope.AnimatedSheetContent(searchVisible: Boolean, countries: CountryList, selectedCountry: MutableState<Country>, isSearchVisible: MutableState<Boolean>, textState: MutableState<TextFieldValue>, onPhoneChange: (Country, String) -> Unit) {
  if (searchVisible) {
    val value = selectedCountry.value
    // Picking a country stores it in selectedCountry and sets isSearchVisible to false. Keyed on both holders, so
    // the lambda stays the same while they do.
    val onSelect = remember(selectedCountry, isSearchVisible) {
      { country: Country ->
        selectedCountry.value = country
        isSearchVisible.value = false
      }
    }
    ItemList(value, countries.popularCountries, countries.countries, onSelect, Modifier.fillMaxWidth(), false)
  } else if (!searchVisible) {
    val country = selectedCountry.value
    val inputField = textState.value
    val onValueChange = remember(textState) { { input: TextFieldValue -> textState.value = input } }
    // The search action sets isSearchVisible to true, the reverse of what picking a country does.
    val onSearchClick = remember(isSearchVisible) { { isSearchVisible.value = true } }
    PhoneNumberInputField(country, inputField, onValueChange, onSearchClick, onSubmit = onPhoneChange, buttonTextRes = 2131886265, enabled = true)
  }
}
