/*
 * Answers the dialer countries use case: doExecute delegates to build, which reads the countries
 * and then the prefixes from the data source.
 */
package app.phonenumber

import dialerdata.WashDataSource

/**
 * Functional implementation of [DialerCountriesUseCase], returning [CountryList].
 * */
internal class DialerCountriesUseCaseImpl(private val repository: WashDataSource) : DialerCountriesUseCase() {

    override suspend fun doExecute(parameters: Unit): CountryList = build()


    suspend fun build(): CountryList {
        val countries = repository.getCountries()
        val prefixes = repository.getPrefixes()

        // The prefix list is passed on as the popular countries.
        return CountryList(
            countries = countries,
            popularCountries = prefixes
        )
    }
}
