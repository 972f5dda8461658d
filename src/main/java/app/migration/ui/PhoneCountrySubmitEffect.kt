package app.migration.ui

import M.g0_2
import app.country.CountryList
import app.phonenumber.DialerCountriesUseCase

suspend fun PhoneCountrySubmitEffect(
    flowSource: DialerCountriesUseCase,
    privateCountryListState: g0_2<CountryList>,
) {
    // Only success writes the list, so on failure the previous value stays.
    flowSource.execute {
        onSuccess = { privateCountryListState.value = it }
    }
}
