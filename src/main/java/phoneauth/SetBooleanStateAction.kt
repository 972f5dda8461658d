/*
 * Callable that stores each Boolean it receives in the held MutableState.
 */
package phoneauth

import androidx.compose.runtime.MutableState

class SetBooleanStateAction(
    private val valueState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        valueState.value = value
    }
}
