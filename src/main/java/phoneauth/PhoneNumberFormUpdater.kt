/*
 * Stores the full argument set of PhoneNumberForm and, when its composable invoke is called, draws
 * the form with exactly those values.
 */
package phoneauth

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.selection.Country
import app.viewmodel.UiText

class PhoneNumberFormUpdater(
    private val initialCountry: Country?,
    private val phoneNumber: TextFieldValue,
    private val onPhoneNumberChange: (TextFieldValue) -> Unit,
    private val onChangeCountry: () -> Unit,
    private val onSubmit: PhoneSubmitHandler,
    private val modifier: Modifier,
    private val saveButtonText: UiText,
    private val enabled: Boolean,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // The arguments pass through unchanged. onSubmit is stored as a PhoneSubmitHandler,
        // although PhoneNumberForm itself accepts any (Country, String) callback.
        PhoneNumberForm(
            initialCountry = initialCountry,
            phoneNumber = phoneNumber,
            onPhoneNumberChange = onPhoneNumberChange,
            onChangeCountry = onChangeCountry,
            onSubmit = onSubmit,
            modifier = modifier,
            saveButtonText = saveButtonText,
            enabled = enabled,
        )
    }
}
