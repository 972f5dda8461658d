/*
 * Logs any failure from observing the current user, with the throwable.
 */
package account.bankid

import timber.log.Timber

internal object CurrentUserErrorLogger: (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed to observe current user!")
    }

}
