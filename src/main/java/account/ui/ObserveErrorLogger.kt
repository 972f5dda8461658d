/*
 * Logs the given throwable at error level through Timber, with a fixed message.
 */
package account.ui

import timber.log.Timber

internal object ObserveErrorLogger : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Timber.e(e, "Failed to observe current user!")
  }
}
