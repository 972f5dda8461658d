/*
 * Bundles a launchActivity call on owner, with fixed arguments, into a () -> Unit callback.
 */
package account.bankid

import android.app.Activity

internal class ActivityLaunchAction(
    private val owner: MigrationViewModel,
    private val flag: Boolean,
    private val route: String,
    private val activityProvider: () -> Activity?
) : () -> Unit {

    override fun invoke() {
        owner.launchActivity(flag, route, activityProvider)
    }
}
