/*
 * Callback that passes its activity provider, with null as the second argument, to the view
 * model's launchWith.
 */
package phoneauth

import account.bankid.MigrationViewModel
import android.app.Activity

private class ShowActivityAction(
    private val viewModel: MigrationViewModel,
    private val activityProvider: () -> Activity,
) : () -> Unit {
    override fun invoke() {
        viewModel.launchWith(activityProvider, null)
    }
}
