package dialerdata

import app.country.Country
import retrofit2.http.GET
import se.q8.mobileapp.features.phonenumber.model.CountryInfoEntity

/** The countries that phone numbers can be given for, from the backend. */
class WashDataSource(private val api: CountriesApi) {
    suspend fun getCountries(): List<Country> = api.getCountries().map { it.toCountry() }

    /** The countries whose dial codes come first in the picker. */
    suspend fun getPrefixes(): List<Country> = api.getPrefixes().map { it.toCountry() }

    private fun CountryInfoEntity.toCountry() = Country(name, isoCode, dialingCode)
}

interface CountriesApi {
    @GET("countries")
    suspend fun getCountries(): List<CountryInfoEntity>

    @GET("countries/prefixes")
    suspend fun getPrefixes(): List<CountryInfoEntity>
}
