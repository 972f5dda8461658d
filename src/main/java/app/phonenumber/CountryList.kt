package app.phonenumber

import app.country.Country

/** All countries of the picker, and the few shown first. */
data class CountryList(
    val countries: List<Country>,
    val popularCountries: List<Country>,
)
