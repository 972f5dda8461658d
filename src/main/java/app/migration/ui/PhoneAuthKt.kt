/*
 * Shows the phone-number step of the migration flow and submits the entered number.
 * PhoneAuthScreen reads the stored number and the dialer country list, splits the number into a
 * country and a local part, and hands both down. PhoneAuthContent keeps the editable number and
 * country in saveable state and shows the dialog for the current phoneAuth state. PhoneNumberField
 * draws the input and a primary button, which calls the PhoneSubmitAction built from the view
 * model and an Activity provider with the chosen country and the typed text.
 */
package app.migration.ui

import account.bankid.MigrationViewModel
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import app.country.Country
import app.di2.requireViewModelStoreOwner
import app.phonenumber.CountryList
import app.phonenumber.splitPhoneNumber
import app.phonenumber.DialerCountriesUseCase
import app.qrcode.OmniPrimaryButton
import app.qrcode.showStateDialog
import app.selection.PhoneNumberInputField
import app.phonenumber.isValidPhoneNumber
import app.ui.UiState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun PhoneAuthScreen(
    modifier: Modifier,
    padding: PaddingValues,
    viewModel: MigrationViewModel = koinViewModel(viewModelStoreOwner = requireViewModelStoreOwner()),
    dialerCountriesUseCase: DialerCountriesUseCase = koinInject(),
) {
    val primaryFallback = stringResource(2131886246)
    val secondaryFallback = stringResource(2131886245)
    // The list starts empty, so the first split runs with no countries and the two fallback
    // strings; once the use case result arrives, the remember key below changes and the split runs
    // again.
    val countriesState = remember { mutableStateOf(CountryList(emptyList(), emptyList())) }
    // Initial country and number, recomputed when the stored number or the country list changes
    val initial = remember(viewModel.phoneNumber, countriesState.value) {
        splitPhoneNumber(viewModel.phoneNumber, countriesState.value, primaryFallback, secondaryFallback)
    }
    val context = LocalContext.current
    // The lambda casts the context only when invoked, not during composition.
    val contextProvider = remember { { context as Activity } }
    // Keyed on the use case instance, so the country list is loaded once per instance, not on
    // every recomposition.
    LaunchedEffect(dialerCountriesUseCase) {
        countriesState.value = dialerCountriesUseCase()
    }
    val phoneAuth = viewModel.phoneAuth

    // A country already selected in the view model wins over the one split from the stored number;
    // the pair's second element is the local part.
    PhoneAuthContent(
        modifier = modifier,
        padding = padding,
        initialPhoneNumber = initial.second,
        initialCountry = viewModel.selectedCountry ?: initial.first,
        onCountryCodeClick = viewModel::openCountryCodePicker,
        phoneAuth = phoneAuth,
        navigateBack = viewModel::navigateBack,
        onPhoneSubmit = PhoneSubmitAction(viewModel, contextProvider),
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhoneAuthContent(
    modifier: Modifier,
    padding: PaddingValues,
    initialPhoneNumber: String,
    initialCountry: Country,
    onCountryCodeClick: () -> Unit,
    phoneAuth: UiState<Unit>,
    navigateBack: () -> Unit,
    onPhoneSubmit: PhoneSubmitAction,
) {
    // True only while phoneAuth is a CardState, and recomputed only when phoneAuth changes.
    val changed = remember(phoneAuth) { phoneAuth is UiState.CardState }
    val imeVisible = WindowInsets.isImeVisible
    val keyboardController = LocalSoftwareKeyboardController.current
    // The handler body is empty, so while it is enabled a system back press is consumed and
    // nothing happens.
    BackHandler(enabled = changed) {}

    // Keyed on the initial number, so the field resets when a new split arrives, for example after
    // the country list loads; TextFieldValue.Saver keeps text and selection across recreation.
    val phoneNumberState = rememberSaveable(initialPhoneNumber, stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(initialPhoneNumber))
    }
    // Keyed the same way, so picking a country in the view model's picker replaces this state with
    // the new selection.
    val countryState = rememberSaveable(initialCountry) {
        mutableStateOf(initialCountry)
    }
    BackHandler(enabled = changed) {}
    showStateDialog(phoneAuth, emptyArray(), {}, null)

    Surface(
        modifier = modifier,
        color = LocalAppColors.current.background,
    ) {
        Column(modifier = Modifier.padding(padding)) {
            IconButton(onClick = navigateBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
            // The keyboard is hidden before the country picker opens.
            PhoneNumberField(
                country = countryState.value,
                phoneNumber = phoneNumberState.value,
                onPhoneNumberChange = { phoneNumberState.value = it },
                onChangeCountry = {
                    keyboardController?.hide()
                    onCountryCodeClick()
                },
                onSubmit = onPhoneSubmit,
                modifier = Modifier.padding(horizontal = 16.dp),
                // The number is checked whether the keyboard shows or not, as on the phone log-in form.
                changed = true,
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhoneNumberField(
    country: Country,
    phoneNumber: TextFieldValue,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    onChangeCountry: () -> Unit,
    onSubmit: PhoneSubmitAction,
    modifier: Modifier,
    changed: Boolean,
) {
    val focusRequester = remember { FocusRequester() }
    // The key is a constant, so focus is requested once when the field first enters composition;
    // the effect runs after composition, when the requester is already attached below.
    LaunchedEffect("initialFocus") {
        focusRequester.requestFocus()
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PhoneNumberInputField(
            country,
            phoneNumber,
            onPhoneNumberChange,
            onChangeCountry,
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .focusRequester(focusRequester),
        )
        val imeVisible = WindowInsets.isImeVisible
        // Smaller gap while the keyboard is shown
        Spacer(modifier = Modifier.height(if (imeVisible) 16.dp else 70.dp))
        // The click lambda is rebuilt whenever the country, the action or the text changes, so it
        // always submits the current values; only the text, not the selection, is passed on.
        OmniPrimaryButton(
            remember(country, onSubmit, phoneNumber) { { onSubmit(country, phoneNumber.text) } },
            Modifier
                .height(56.dp)
                .fillMaxWidth(),
            isValidPhoneNumber(phoneNumber, country, changed),
        ) {
            Text(text = stringResource(2131886525))
        }
    }
}
