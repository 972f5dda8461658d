/*
 * Saves an edited phone number. A blank entry becomes an empty string. Otherwise the dial code is
 * put before the trimmed number, so "+1" and " 555 " give "+1555". The result goes into
 * editedValue and is sent as the fourth field of NullableStrings.
 */
package account.ui

import androidx.lifecycle.viewModelScope
import app.country.Country
import app.model3.NullableStrings

internal class SaveChangesCallback(private val viewModel: PhoneNumberUpdateViewModel) : (Country, String) -> Unit {
  override fun invoke(selectedCountry: Country, newPhoneNumber: String) {
    viewModel.editedValue.value = if (newPhoneNumber.isBlank()) "" else selectedCountry.dialCode + newPhoneNumber.trim()
    viewModel.updateUseCase.launch(viewModel.viewModelScope, NullableStrings(fourth = viewModel.editedValue.value), PhoneUpdateStateBuilder(viewModel))
  }
}
