/*
 * A no-argument action that passes the held country and the phone field's text to
 * onCountrySelected. With a null country it does nothing.
 */
package phoneauth

import androidx.compose.ui.text.input.TextFieldValue
import app.country.Country

internal class CountryPickerCallback(
            private val country: Country?,
            private val onCountrySelected: (Country, String) -> Unit,
            private val phoneNumber: TextFieldValue,
        ) : () -> Unit {
                override fun invoke() {
                    if (country != null) onCountrySelected(country, phoneNumber.text)
                }
            }
