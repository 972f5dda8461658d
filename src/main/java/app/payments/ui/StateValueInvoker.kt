package app.payments.ui

import androidx.compose.runtime.MutableState

/** Boiler plate helper class for creating an onClick
 * callback.
 *
 * Invokes the callback with the current field text value.
 */
private class StateValueInvoker(
    private val state: MutableState<String>,
    private val onValueChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The state is read at click time, so the latest field text is passed.
        onValueChange(state.value)
    }
}
