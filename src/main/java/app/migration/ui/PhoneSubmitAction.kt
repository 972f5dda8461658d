/*
 * Turns a country and a phone number into a phone number submission on the migration view model,
 * using the migration flow.
 */
package app.migration.ui

import account.bankid.MigrationViewModel
import android.app.Activity
import app.country.Country
import phoneauth.FlowConfig

class PhoneSubmitAction(
    private val viewModel: MigrationViewModel,
    private val activityProvider: Function0<Activity>,
) : Function2<Country, String, Unit> {
    override fun invoke(countryCode: Country, phoneNumber: String) {
        // The activity provider function itself is passed, not an Activity taken from it.
        viewModel.submitPhoneNumber(
            flow = FlowConfig.MigrationFlow,
            phoneNumber = phoneNumber,
            country = countryCode,
            context = activityProvider
        )
    }
}
