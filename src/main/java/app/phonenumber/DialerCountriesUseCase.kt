package app.phonenumber

import app.usecase.ConfigurableUseCase

/**
 * Use-case related to retrieving countries and their dialer codes.
 * */
abstract class DialerCountriesUseCase(): ConfigurableUseCase<CountryList>() {
    suspend operator fun invoke(): CountryList = execute(Unit)
}
