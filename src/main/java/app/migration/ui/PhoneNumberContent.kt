/*
 * Lays out the phone-number onboarding step as one scrollable column: a header bar, a subtitle,
 * the phone-number field and a bottom spacer. The caller owns the text value and the selected
 * country as MutableState objects. Typing writes straight into phoneNumberState, while the country
 * is only read here. The keyboard's done action hides the keyboard first and then calls onDone.
 * The header icon calls onContinue.
 */
package app.migration.ui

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.frame.R
import app.qrcode.HeaderBar
import app.ui.lazy.AppTypographyKey
import app.ui.lazy.Country
import app.ui.modifier.insetsPadding

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PhoneNumberContent(
    padding: PaddingValues,
    enabled: Boolean,
    onContinue: () -> Unit,
    phoneNumberState: MutableState<TextFieldValue>,
    keyboardController: SoftwareKeyboardController?,
    onDone: () -> Unit,
    onPhoneSubmit: (Country, String) -> Unit,
    countryState: MutableState<Country?>,
) {
    // Vertical scroll comes before fillMaxSize, so the column can grow past the screen height.
    // Side padding is fixed at 16dp, while top and bottom come from the caller's PaddingValues.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .insetsPadding()
            .padding(
                start = 16.dp,
                top = padding.calculateTopPadding(),
                end = 16.dp,
                bottom = padding.calculateBottomPadding(),
            ),
    ) {
        HeaderBar(
            title = stringResource(R.string.onboarding_get_started_title),
            enabled = enabled,
            onIconClick = onContinue,
            // Keeps the header at least 64dp from the top, counting the outer padding
            modifier = Modifier
                .padding(top = maxOf(0.dp, 64.dp - padding.calculateTopPadding()), bottom = 16.dp)
                .fillMaxWidth(),
            false,
        )

        Text(
            text = stringResource(R.string.onboarding_get_started_subtitle),
            modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 48.dp),
            style = AppTypographyKey.LocalAppTypography.current.body,
        )

        // The change and done lambdas are remembered against what they capture. The field
        // therefore gets the same instances across recompositions unless the state holder, the
        // keyboard controller or onDone changes.
        PhoneNumberField(
            selectedCountry = countryState.value,
            phoneNumber = phoneNumberState.value,
            onPhoneNumberChange = remember(phoneNumberState) {
                { value: TextFieldValue -> phoneNumberState.value = value }
            },
            onKeyboardDone = remember(keyboardController, onDone) {
                {
                    // keyboardController may be null, in which case only onDone runs.
                    keyboardController?.hide()
                    onDone()
                }
            },
            onSubmit = onPhoneSubmit,
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
        )

        // Space below the field is 120dp while the soft keyboard is hidden and 20dp while it is
        // visible. The value is recomputed as the IME insets change.
        Spacer(
            modifier = Modifier.height(if (WindowInsets.isImeVisible) 20.dp else 120.dp),
        )
    }
}
