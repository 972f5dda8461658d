/*
 * A reusable function object: each call replaces selectedCountry's value with the given
 * CountryList.
 */
package phoneauth

import androidx.compose.runtime.MutableState
import app.phonenumber.CountryList

class SetSelectedCountryLambda(
    private val selectedCountry: MutableState<CountryList>
) : (CountryList) -> Unit {
    override fun invoke(it: CountryList) = run {
        selectedCountry.value = it
    }
}
