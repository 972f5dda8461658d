/*
 * No-argument callback that writes one debug log line on completion.
 */
package app.stations

import timber.log.Timber

internal object LogCompletion : () -> Unit {
    override fun invoke() {
        Timber.d("onComplete")
    }
}
