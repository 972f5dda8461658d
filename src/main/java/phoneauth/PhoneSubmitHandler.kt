/*
 * Turns the view model's phone submit into a (Country, String) callback that fixes the flow and
 * hands the activity provider on without calling it.
 */
package phoneauth

import account.bankid.MigrationViewModel
import android.app.Activity
import app.country.Country

/** Sends the chosen country and number for [flow]. */
class PhoneSubmitHandler(
    private val viewModel: MigrationViewModel,
    private val flow: FlowConfig,
    private val activityProvider: () -> Activity,
) : (Country, String) -> Unit {
    override fun invoke(country: Country, phoneNumber: String) {
        viewModel.submitPhoneNumber(flow, phoneNumber, country, activityProvider)
    }
}
