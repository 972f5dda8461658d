/*
 * Collects the flow until cancelled. Each emission triggers a fetch of available payment methods,
 * and the emitted value itself is ignored.
 */
package app.velmetro.options

import app.velmetro.viewmodel.VelmetroViewModel
import app.signal.SignalFlow

suspend fun VelmetroOptionsCollector(
    flow: SignalFlow,
    viewModel: VelmetroViewModel
) {
    // Each emission is handled before the next is collected.
    flow.collect { ScreenInitEffect(viewModel)(it) }
}

private fun ScreenInitEffect(
    viewModel: VelmetroViewModel
): suspend (Unit) -> Unit {
    return { viewModel.fetchAvailablePaymentMethods() }
}
