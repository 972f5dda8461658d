package app.phonenumber

import dialer.CountryList
import app.usecase.ConfigurableUseCase

/**
 * Use-case related to retrieving countries and their dialer codes.
 * */
abstract class DialerCountriesUseCase(): ConfigurableUseCase<CountryList>()
