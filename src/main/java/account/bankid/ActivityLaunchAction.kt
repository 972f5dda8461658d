package account.bankid

import android.app.Activity

private class ActivityLaunchAction(
    private val owner: MigrationViewModel,
    private val flag: Boolean,
    private val route: String,
    private val activityProvider: () -> Activity
) : () -> Unit {

    override fun invoke() {
        // Passes the provider on rather than an activity, so none is fetched at construction.
        owner.launchActivity(route, activityProvider, flag)
    }
}
