/*
 * Forwards each country code string it receives to the view model's selectCountryCode.
 */
package phoneauth

import account.bankid.MigrationViewModel

private class CountryCodeSelectHandler(
    private val viewModel: MigrationViewModel,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.selectCountryCode(it)
    }
}
