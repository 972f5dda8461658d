/*
 * Shows the phone number edit sheet. PhoneNumberScreen loads dialer countries from an injected use
 * case and splits the view model's stored number into a country and the remaining digits. It
 * passes these to PhoneNumberInput together with the view model's close and save handlers.
 * PhoneNumberInput keeps the edited text, the chosen country and a search toggle as saveable
 * state. It animates AnimatedSheetContent between two forms as the toggle flips.
 */
package account.ui

import se.q8.mobileapp.R
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.phonenumber.DialerCountriesUseCase
import app.qrcode.BottomSheetShape
import app.qrcode.OmniCloseButton
import app.qrcode.showStateDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.country.Country
import app.phonenumber.CountryList
import app.phonenumber.splitPhoneNumber
import theme.LocalAppColors
import theme.LocalAppTypography

val popularCountries = listOf(
    Country("Denmark", "DK", "+45", R.drawable.flag_dk),
    Country("Sweden", "SE", "+46", R.drawable.flag_se)
)
val allCountries = listOf(
    Country("Denmark", "DK", "+45", R.drawable.flag_dk),
    Country("Sweden", "SE", "+46", R.drawable.flag_se),
    Country("Poland", "PL", "+48", null)
)
/**
 * Connects the view model and the country use case to PhoneNumberInput. Both default to Koin
 * lookups, so callers can pass their own instances instead.
 */
@Composable
fun PhoneNumberScreen(
    modifier: Modifier,
    contentInsets: PaddingValues,
    phoneNumberViewModel: PhoneNumberUpdateViewModel = koinViewModel(),
    dialerCountries: DialerCountriesUseCase = koinInject()
) {
    // Both fallbacks are read here because stringResource is composable and cannot be called
    // inside remember's calculation block.
    val countryFallback = stringResource(R.string.phone_number_country_fallback)
    val dialCodeFallback = stringResource(R.string.phone_number_dial_code_fallback)
    // Starts with two empty lists so the sheet can draw before the countries arrive. The first
    // split therefore sees no countries, and it runs again once they load because this state is
    // one of its remember keys.
    val dialerCountriesState = remember {
        mutableStateOf(CountryList(emptyList(), emptyList()))
    }
    // Splits the stored number into its country and the remaining digits
    val (initialCountry, initialPhoneNumber) = remember(phoneNumberViewModel.editedValue.value, dialerCountriesState.value) {
        splitPhoneNumber(
            phoneNumberViewModel.editedValue.value,
            dialerCountriesState.value,
            countryFallback,
            dialCodeFallback
        )
    }
    // Keyed on the use case instance, so the load runs once per instance and is cancelled if the
    // screen leaves composition. Storing the result changes a remember key above, which splits the
    // number again.
    LaunchedEffect(dialerCountries) {
        dialerCountriesState.value = dialerCountries()
    }
    // The initial values act as rememberSaveable keys inside PhoneNumberInput, so a new split that
    // yields different values replaces any digits or country the user has already edited.
    PhoneNumberInput(
        initialPhoneNumber = initialPhoneNumber,
        initialCountry = initialCountry,
        dialerCountries = dialerCountriesState.value,
        onDismiss = phoneNumberViewModel::closeBottomSheet,
        modifier = modifier,
        contentInsets = contentInsets,
        onSaveChanges = phoneNumberViewModel::saveChanges
    )
    // Reads uiState during composition, so the dialog follows each change the view model makes.
    // ResetSearchState sets that state back to a card state.
    showStateDialog(phoneNumberViewModel.uiState.value, emptyArray(), {}, null)
}

/**
 * Saving and closing are left to the callbacks. This composable holds only the in-progress edit
 * and the search mode.
 */
@Composable
fun PhoneNumberInput(
    initialPhoneNumber: String,
    initialCountry: Country,
    dialerCountries: CountryList,
    onDismiss: () -> Unit,
    onSaveChanges: (Country, String) -> Unit,
    modifier: Modifier,
    contentInsets: PaddingValues
) {
    // True while the search form is shown. It is saveable, so the sheet comes back in the same
    // mode after the activity is recreated.
    val isVisible = rememberSaveable { mutableStateOf(false) }
    // TextFieldValue needs its own saver to survive recreation. Keying on initialPhoneNumber drops
    // the saved text and cursor when the caller supplies a new number.
    val phoneNumber = rememberSaveable(initialPhoneNumber, stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(initialPhoneNumber))
    }
    // No saver is given, so Country must be a type the default saver can store, or saving
    // state fails.
    val selectedCountry = rememberSaveable(initialCountry) {
        mutableStateOf(initialCountry)
    }
    Surface(
        modifier = modifier,
        shape = BottomSheetShape
    ) {
        // The bottom padding comes from the caller's insets, so the last content stays above the
        // area the caller reserves at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = contentInsets.calculateBottomPadding())

        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // In search mode, a close icon on the left clears the flag and returns to the
                // number form.
                if (isVisible.value) {
                    Spacer(Modifier.padding(start = 16.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.clickable { isVisible.value = false },
                        tint = LocalAppColors.current.iconTint
                    )
                }
                // Takes all spare width, so the close button stays at the right edge whether or
                // not the left icon is shown.
                Spacer(Modifier.weight(1f))
                OmniCloseButton(onDismiss)
            }
            val title = when (isVisible.value) {
                true -> stringResource(R.string.phone_number_title_search)
                false -> stringResource(R.string.phone_number_title)
            }
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 64.dp),
                style = LocalAppTypography.current.title
            )
            // The same MutableState objects are passed down, so any change the inner content makes
            // to the text, country or mode is seen here.
            AnimatedContent(
                targetState = isVisible.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) { searchVisible ->
                AnimatedSheetContent(
                    searchVisible,
                    dialerCountries,
                    selectedCountry,
                    isVisible,
                    phoneNumber,
                    onSaveChanges
                )
            }
        }
    }
}

