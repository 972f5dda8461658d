package phoneauth

import account.bankid.MigrationViewModel
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.country.Country
import app.di2.requireViewModelStoreOwner
import app.phonenumber.CountryList
import app.phonenumber.DialerCountriesUseCase
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/** The country picker of the phone screens: the chosen country goes to the phone view model that they share. */
internal val PhoneCountryCodeSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val viewModel: MigrationViewModel = koinViewModel(viewModelStoreOwner = requireViewModelStoreOwner())
    val countriesUseCase: DialerCountriesUseCase = koinInject()
    val countries = remember { mutableStateOf(CountryList(emptyList(), emptyList())) }
    val selected = remember { mutableStateOf(viewModel.selectedCountry ?: Country("", "", "")) }
    androidx.compose.runtime.LaunchedEffect(countriesUseCase) { CountryCodeBottomSheetEffect(countriesUseCase, countries).run() }
    PhoneCountryCodeSheetContent(countries.value, selected, viewModel::selectCountry)
}
