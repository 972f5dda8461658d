/*
 * Runs the dialer-countries use case with a config that sets its onSuccess callback, so a
 * successful result is written into the shared selectedCountry state and Compose recomposes with
 * it.
 */
package phoneauth

import androidx.compose.runtime.MutableState
import app.phonenumber.CountryList
import app.phonenumber.DialerCountriesUseCase
import app.usecase.UseCase

class CountryCodeBottomSheetEffect(
    private val countriesUseCase: DialerCountriesUseCase,
    private val selectedCountry: MutableState<CountryList>
) {

    /**
     * A new config object is built on each call, and the only thing it sets is onSuccess.
     */
    suspend fun run() { countriesUseCase.execute(CountryCodeSheetConfig(selectedCountry)) }

    class CountryCodeSheetConfig(
        private val selectedCountry: MutableState<CountryList>,
    ) : (UseCase.UseCaseConfig.ConfigBuilder<CountryList>) -> Unit {

        override fun invoke(dsl: UseCase.UseCaseConfig.ConfigBuilder<CountryList>) {
            dsl.onSuccess = SetSelectedCountryLambda(selectedCountry)
        }
    }
}
