/*
 * Acts as a no-argument submit callback that passes the stored country and the field's current
 * text to action. When the country is null nothing is called, but empty text is still passed.
 */
package app.migration.ui

import androidx.compose.ui.text.input.TextFieldValue
import app.country.Country

internal class PhoneNumberSubmitAction(
    private val subAction: Country?,
    private val action: Function2<Country, String, Unit>,
    private val text: TextFieldValue,
) : Function0<Unit> {
    override operator fun invoke() {
        val country = this.subAction
        if (country != null) {
            action.invoke(
                country,
                text.text
            )
        }
    }
}
