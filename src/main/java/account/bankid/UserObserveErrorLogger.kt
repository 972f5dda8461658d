/*
 * Logs a failure in observing the current user, keeping the throwable.
 */
package account.bankid

import timber.log.Timber

internal object UserObserveErrorLogger: (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed to observe current user!")
    }

}
