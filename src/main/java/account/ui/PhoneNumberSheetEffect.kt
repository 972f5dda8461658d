/*
 * Loads the dialer countries through the use case and writes the country list into sheetState on
 * success only.
 */
package account.ui

import androidx.compose.runtime.MutableState
import app.phonenumber.CountryList
import app.phonenumber.DialerCountriesUseCase

internal suspend fun PhoneNumberSheetEffect(countryUseCase: DialerCountriesUseCase, sheetState: MutableState<CountryList>) {
  countryUseCase.execute {
    onSuccess = { it: CountryList -> sheetState.value = it }
  }
}
