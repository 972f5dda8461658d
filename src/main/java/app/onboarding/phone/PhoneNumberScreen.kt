package app.onboarding.phone

import layout.PaddingValues
import scope.RememberHelper
import sheet.ModalSheet
import countries.Country
import countries.CountryList
import navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import app.frame.PhoneNumberInput
import app.koin.compose.rememberKoin
import app.phonenumber.DialerCountriesUseCase
import app.qrcode.LoadingIndicator
import app.ui.lazy.NavStateHelper
import app.viewmodel.getDefaultCreationExtras
import app.viewmodel2.ViewModelCreator
import app.onboarding.signup.OnboardingViewModel

@Composable
fun PhoneNumberScreen(
    modifier: Modifier,
    paddingValues: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    dialerCountriesUseCase: DialerCountriesUseCase,
    viewModel: OnboardingViewModel,
) {
    val koinScope = RememberHelper.currentScope()
    // The null keys never change, so the use case is resolved again only when the Koin scope
    // changes.
    val dialerCountries = remember(null, null, koinScope) {
        koinScope.get<DialerCountriesUseCase>(DialerCountriesUseCase::class, null, null)
    }
    // The view model is stored in this back-stack entry's store, so it lives as long as the entry.
    val owner: ViewModelStoreOwner = NavStateHelper.get(navBackStackEntry)
    val creationExtras = owner.getDefaultCreationExtras()
    val koin = rememberKoin()
    val onboardingViewModel =
        ViewModelCreator.createViewModel(
            OnboardingViewModel::class, owner.viewModelStore, null, creationExtras, null, koin, null,
        ) as OnboardingViewModel
    // Starts with empty lists so the sheet can render before the effect fills in the countries.
    val countries = androidx.compose.runtime.remember { mutableStateOf(CountryList(emptyList(), emptyList())) }
    // Reruns only if a different use case instance is resolved, and is cancelled when the screen
    // leaves composition.
    LaunchedEffect(dialerCountries) {
        PhoneNumberSheetEffect(dialerCountries, countries)
    }
    PhoneNumberContent(
        countries.value,
        onboardingViewModel::savePhoneNumber,
        onboardingViewModel::closeBottomSheet,
        modifier,
        paddingValues,
    )
}

@Composable
 fun PhoneNumberContent(
    dialerCountries: CountryList,
    submitter: (Country, String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    paddingValues: PaddingValues,
) {
    val s = stringResource(R.string.onboarding_phone_title)
    val s1 = stringResource(R.string.onboarding_phone_cta)
    // The saveable states survive recreation, and the phone field is restored through
    // PhoneNumberInput.Saver.
    val isLoading = rememberSaveable { FalseStateLambda() }
    val textFieldValue =
        rememberSaveable(stateSaver = PhoneNumberInput.Saver) { InitialCountryStateLambda() }
    // With no keys, the selected country is created once and kept. Later changes to the strings do
    // not reset it.
    val os = arrayOf<Any>()
    // The initial country carries the title and CTA strings as its second and third fields.
    val countryAction = MultiActionLambda(0, s, s1)
    val phoneNumber =
        rememberSaveable(*os) { countryAction() as MutableState<Country> }
    ModalSheet(modifier, LoadingIndicator.indicatorSpec) {
        PhoneNumberBottomSheetContent(
            paddingValues,
            isLoading,
            onDismiss,
            dialerCountries, phoneNumber, textFieldValue, submitter,
        )
    }
}
