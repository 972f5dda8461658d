/*
 * Captures a session so that invoking the action later starts the view model's monitoring of it.
 */
package app.velmetro.viewmodel

import app.velmetro.model.VelmetroSession

class ApplySessionAction(private val viewModel: VelmetroViewModel, private val session: VelmetroSession) : () -> Unit {
    override fun invoke() {
        viewModel.startMonitoring(session)
    }
}
