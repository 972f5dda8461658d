/*
 * Marks the view model busy by setting busyState to true.
 */
package app.velmetro.viewmodel

class SetFlagTrueAction(private val viewModel: VelmetroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.busyState.value = true
    }
}
