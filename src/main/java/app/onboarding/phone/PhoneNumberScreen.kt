/*
 * Shows the onboarding phone-number bottom sheet. PhoneNumberScreen resolves its use case and view
 * model, then runs PhoneNumberSheetEffect against a remembered country-list state. It passes that
 * list, the view model's save and close callbacks and its loading state to PhoneNumberContent.
 * PhoneNumberContent keeps the typed input and the chosen country as saveable states and passes
 * them, with the other inputs, into the sheet body inside a ModalSheet.
 */
package app.onboarding.phone

import androidx.compose.foundation.layout.PaddingValues
import app.qrcode.ModalSheet
import app.country.Country
import app.phonenumber.CountryList
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import account.ui.PhoneNumberSheetEffect
import app.phonenumber.DialerCountriesUseCase
import app.qrcode.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import se.q8.mobileapp.R
import app.onboarding.signup.OnboardingViewModel

@Composable
fun PhoneNumberScreen(
    modifier: Modifier,
    paddingValues: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    dialerCountriesUseCase: DialerCountriesUseCase?,
    viewModel: OnboardingViewModel?,
) {
    // The use case and view model given, else the app's (the view model of this back-stack entry).
    val dialerCountries = dialerCountriesUseCase ?: koinInject<DialerCountriesUseCase>()
    val onboardingViewModel = viewModel ?: koinViewModel<OnboardingViewModel>(viewModelStoreOwner = navBackStackEntry)
    // Plain remember keeps the list across recomposition only; after a configuration change it
    // starts again from empty lists until the effect has run.
    val countries = androidx.compose.runtime.remember { mutableStateOf(CountryList(emptyList(), emptyList())) }
    // Because the effect is keyed on the use case, it restarts only if a different instance is
    // resolved, and it is cancelled when the screen leaves composition.
    LaunchedEffect(dialerCountries) {
        PhoneNumberSheetEffect(dialerCountries, countries)
    }
    // The loading flag is passed as the MutableState itself, not its current value, so the sheet
    // reads whatever the view model holds at each recomposition.
    PhoneNumberContent(
        countries.value,
        onboardingViewModel::savePhoneNumber,
        onboardingViewModel::closeBottomSheet,
        modifier,
        paddingValues,
        onboardingViewModel.phoneNumberLoading,
    )
}

@Composable
 fun PhoneNumberContent(
    dialerCountries: CountryList,
    submitter: (Country, String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    paddingValues: PaddingValues,
    isLoading: MutableState<Boolean>,
) {
    val title = stringResource(R.string.onboarding_phone_title)
    val cta = stringResource(R.string.onboarding_phone_cta)
    // PhoneNumberInput.Saver lets the typed input survive configuration changes and process
    // recreation, not just recomposition.
    val textFieldValue =
        rememberSaveable(stateSaver = PhoneNumberInput.Saver) { mutableStateOf(PhoneNumberInput()) }
    // With no keys, the selected country is created once and kept. Later changes to the strings do
    // not reset it.
    // The initial country carries the title and CTA strings as its second and third fields.
    val countryAction = { mutableStateOf(Country("", title, cta, null)) }
    val phoneNumber =
        rememberSaveable { countryAction() }
    ModalSheet(modifier, LoadingIndicator.indicatorSpec) {
        // The country and input states are passed whole rather than as values, so the sheet body
        // can change them in place.
        PhoneNumberBottomSheetContent(
            paddingValues,
            isLoading,
            onDismiss,
            dialerCountries, phoneNumber, textFieldValue, submitter,
        )
    }
}
