/*
 * Callable that flips the held Boolean state on each call.
 */
package phoneauth

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    private val checkedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        checkedState.value = !checkedState.value
    }
}
