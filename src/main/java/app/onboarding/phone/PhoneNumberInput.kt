package app.onboarding.phone

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.text.input.TextFieldValue

/** What is typed in a phone-number field; [Saver] keeps it across recreation as its text. */
class PhoneNumberInput(val value: TextFieldValue = TextFieldValue()) {
    companion object {
        val Saver: Saver<PhoneNumberInput, String> = Saver(save = { it.value.text }, restore = { PhoneNumberInput(TextFieldValue(it)) })
    }
}
