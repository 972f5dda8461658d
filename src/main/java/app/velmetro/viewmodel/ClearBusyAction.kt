/*
 * Callback that sets the view model's busy flag back to false.
 */
package app.velmetro.viewmodel

class ClearBusyAction(
    private val viewModel: VelmetroViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.busyState.value = false
    }
}
