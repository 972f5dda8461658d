package account.bankid

import android.app.Activity

internal class ActivityLaunchAction(
    private val owner: PhoneAuthViewModel,
    private val flag: Boolean,
    private val route: String,
    private val activityProvider: () -> Activity?
) :
    Function0<Unit> {
    /**
     * Defers to launchActivity with the captured flag, route and activity provider.
     */
    override operator fun invoke() {
        owner.launchActivity(flag, route, activityProvider)
    }
}
