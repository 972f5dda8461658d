/*
 * Builds the phone-number screen for the log-in and sign-up flows. PhoneAuthScreen reads state
 * from MigrationViewModel and a dialer country list. It splits the stored phone number into a
 * country and a local part, then passes those values and view-model callbacks to PhoneAuthContent.
 * PhoneAuthContent keeps the edited number and the country in saveable state, blocks back presses
 * during a card state, and lays out a back button, the form and a flow-switch button.
 * PhoneNumberForm focuses the field on entry and enables submission only for a valid number.
 */
package phoneauth

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import account.bankid.MigrationViewModel
import app.qrcode.OmniOutlineButton
import app.qrcode.OmniPrimaryButton
import app.qrcode.showStateDialog
import app.phonenumber.DialerCountriesUseCase
import app.phonenumber.splitPhoneNumber
import app.selection.PhoneNumberInputField
import app.phonenumber.isValidPhoneNumber
import app.country.Country
import app.phonenumber.CountryList
import text.format
import theme.AppColors
import theme.AppTypography
import app.ui.UiState
import ui.UiText
import org.koin.androidx.compose.koinViewModel
import app.di2.requireViewModelStoreOwner
import org.koin.compose.koinInject

/**
 * When callers pass nothing, the view model comes from Koin scoped to
 * requireViewModelStoreOwner(), and the country use case is injected from Koin.
 */
@Composable
fun PhoneAuthScreen(
    phoneAuthFlow: FlowConfig,
    modifier: Modifier,
    paddings: PaddingValues,
    viewModel: MigrationViewModel = koinViewModel(viewModelStoreOwner = requireViewModelStoreOwner()),
    dialerCountriesUseCase: DialerCountriesUseCase = koinInject(),
) {
    // The key is null, so initFlow runs once when the screen enters composition and is not rerun
    // if phoneAuthFlow later changes.
    LaunchedEffect(null) { viewModel.initFlow(phoneAuthFlow) }

    // The default country name and code are read from string resources and passed to
    // splitPhoneNumber as fallbacks.
    val defaultCountryName = stringResource(2131886246)
    val defaultCountryCode = stringResource(2131886245)

    // The list starts empty, so the first split runs against no countries. When the use case
    // result arrives, the remember key changes and the split is recomputed. This can also reset
    // PhoneAuthContent's saved form state, which is keyed on those initial values.
    val countries = remember { mutableStateOf(CountryList(emptyList(), emptyList())) }
    val initialInput = remember(viewModel.phoneNumber, countries.value) {
        splitPhoneNumber(viewModel.phoneNumber, countries.value, defaultCountryName, defaultCountryCode)
    }

    // The effect restarts only if a different use case instance is supplied, and its result
    // replaces the whole list.
    LaunchedEffect(dialerCountriesUseCase) {
        countries.value = dialerCountriesUseCase()
    }

    // The choice is remembered per flow, so the same function reference survives recompositions.
    // Only LogInFlow and SignUpFlow map to a switch. The migration and re-auth flows make error()
    // throw IllegalStateException as soon as the screen composes with them.
    val onSwitchFlowClick = remember(phoneAuthFlow) {
        when (phoneAuthFlow) {
            FlowConfig.LogInFlow -> viewModel::switchToSignUp
            FlowConfig.SignUpFlow -> viewModel::switchToLogIn
            FlowConfig.MigrationFlow -> error("Should never happen!")
            is FlowConfig.ReAuthFlow -> error("Should never happen!")
        }
    }

    val context = LocalContext.current
    // The lambda is remembered without keys, so it keeps the context from the first composition.
    // The cast runs only when the lambda is called, and it throws ClassCastException if that
    // context is not an Activity.
    val activityProvider: () -> Activity = remember { { context as Activity } }

    val phoneAuth = viewModel.phoneAuth

    // A country already chosen in the view model takes precedence over the one parsed from the
    // stored number.
    PhoneAuthContent(
        phoneAuthFlow = phoneAuthFlow,
        modifier = modifier,
        paddings = paddings,
        initialPhoneNumber = initialInput.second,
        initialCountry = viewModel.selectedCountry ?: initialInput.first,
        openCountryCodePicker = viewModel::openCountryCodePicker,
        phoneAuth = phoneAuth,
        navigateBack = viewModel::navigateBack,
        onSubmit = PhoneSubmitHandler(viewModel, phoneAuthFlow, activityProvider),
        onSwitchFlowCLick = onSwitchFlowClick,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Suppress("LongParameterList")
@Composable
internal fun PhoneAuthContent(
    phoneAuthFlow: FlowConfig,
    modifier: Modifier,
    paddings: PaddingValues,
    initialPhoneNumber: String,
    initialCountry: Country,
    openCountryCodePicker: () -> Unit,
    phoneAuth: UiState<Unit>,
    navigateBack: () -> Unit,
    onSubmit: (Country, String) -> Unit,
    onSwitchFlowCLick: () -> Unit,
) {
    // Back presses are blocked only while phoneAuth is a UiState.CardState, and the check is
    // redone whenever a new phoneAuth arrives.
    val isBackBlocked = remember(phoneAuth) { phoneAuth is UiState.CardState }
    val isImeVisible = WindowInsets.isImeVisible
    val keyboardController = LocalSoftwareKeyboardController.current

    // Swallows back presses while isBackBlocked is set
    BackHandler(enabled = isBackBlocked) {}

    // Form state
    var phoneNumber by rememberSaveable(initialPhoneNumber, stateSaver = TextFieldValue.Saver) {
        // TextFieldValue.Saver keeps both the text and the cursor selection across recreation. A
        // new initialPhoneNumber discards the edited value and starts again from that number.
        mutableStateOf(TextFieldValue(initialPhoneNumber))
    }
    // The country is never reassigned here. It changes only when initialCountry changes, which
    // rebuilds this state under the new key.
    val country by rememberSaveable(initialCountry) { mutableStateOf(initialCountry) }

    BackHandler(enabled = isBackBlocked) {}

    showStateDialog(phoneAuth, emptyArray(), {}, null)

    Surface(
        modifier = modifier,
        color = AppColors.current.background,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(paddings)
        ) {
            IconButton(onClick = navigateBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
            // Choosing a country first hides the soft keyboard and then opens the picker. The
            // primary button's label comes from the current flow.
            PhoneNumberForm(
                initialCountry = country,
                phoneNumber = phoneNumber,
                onPhoneNumberChange = { phoneNumber = it },
                onChangeCountry = {
                    keyboardController?.hide()
                    openCountryCodePicker()
                },
                onSubmit = onSubmit,
                modifier = Modifier.padding(horizontal = 16.dp),
                saveButtonText = phoneAuthFlow.primaryButtonText,
                enabled = true
            )
            // The other flow's title switches to it: log-in to sign-up and back.
            OmniOutlineButton(onSwitchFlowCLick, Modifier.padding(16.dp).fillMaxWidth().height(56.dp)) {
                Text(text = phoneAuthFlow.secondaryButtonText.format(), style = AppTypography.current.button)
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PhoneNumberForm(
    initialCountry: Country?,
    phoneNumber: TextFieldValue,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    onChangeCountry: () -> Unit,
    onSubmit: (Country, String) -> Unit,
    modifier: Modifier,
    saveButtonText: UiText,
    enabled: Boolean,
) {
    // The requester is remembered so that the instance attached to the field below, and targeted
    // by the focus effect, stays the same.
    val focusRequester = remember { FocusRequester() }

    // Request focus on first composition
    LaunchedEffect("initialFocus") { focusRequester.requestFocus() }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PhoneNumberInputField(
            initialCountry,
            phoneNumber,
            onPhoneNumberChange,
            onChangeCountry,
            Modifier.fillMaxWidth().padding(bottom = 16.dp).focusRequester(focusRequester),
        )

        // Less space above the button while the keyboard is shown
        val isImeVisible = WindowInsets.isImeVisible
        Spacer(Modifier.height(if (isImeVisible) 16.dp else 70.dp))

        val buttonModifier = Modifier.height(56.dp).fillMaxWidth()
        // Validity is recomputed on every recomposition, so the button follows changes to the
        // number, the country and the enabled flag.
        val isValid = isValidPhoneNumber(phoneNumber, initialCountry, enabled)
        // The handler is rebuilt whenever the country, the callback or the number changes, so a
        // click submits the current text. Without a country, a click does nothing.
        val onClick = remember(initialCountry, onSubmit, phoneNumber) {{
            if (initialCountry != null) onSubmit(initialCountry, phoneNumber.text)
        }}

        OmniPrimaryButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = isValid,
        ) {
            Text(
                text = saveButtonText.format(),
                style = AppTypography.current.button
            )
        }
    }
}
