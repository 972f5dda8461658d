package app.phonenumber

import app.country.Country

/**
 * Splits a stored number such as "+46701234567" into the country whose dial code starts it (the
 * longest that fits) and the rest; a number that no country fits gets the fallback country.
 */
fun splitPhoneNumber(
    phoneNumber: String,
    countries: CountryList,
    fallbackCountryName: String,
    fallbackDialCode: String,
): Pair<Country, String> {
    val country = (countries.popularCountries + countries.countries)
        .filter { it.dialCode.isNotEmpty() && phoneNumber.startsWith(it.dialCode) }
        .maxByOrNull { it.dialCode.length }
        ?: (countries.popularCountries + countries.countries).firstOrNull { it.dialCode == fallbackDialCode }
        ?: Country(fallbackCountryName, "", fallbackDialCode)
    return country to phoneNumber.removePrefix(country.dialCode)
}
