/*
 * Loads the dialer countries and stores the list in the given state only on success, so a failure
 * leaves the state unchanged.
 */
package app.migration.ui

import androidx.compose.runtime.MutableState
import app.phonenumber.CountryList
import app.phonenumber.DialerCountriesUseCase

suspend fun PhoneCountrySubmitEffect(
    flowSource: DialerCountriesUseCase,
    privateCountryListState: MutableState<CountryList>,
) {
    flowSource.execute {
        onSuccess = { privateCountryListState.value = it }
    }
}
