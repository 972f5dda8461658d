/*
 * Logs each received session update, then hands it unchanged to the view model's
 * handleSessionUpdate.
 */
package app.velmetro.viewmodel

import app.velmetro.model.VelmetroSession
import timber.log.Timber

class SessionUpdateHandler(private val viewModel: VelmetroViewModel) : (VelmetroSession) -> Unit {
    override fun invoke(session: VelmetroSession) {
        Timber.d("Received session update: %s", session)
        viewModel.handleSessionUpdate(session)
    }
}
