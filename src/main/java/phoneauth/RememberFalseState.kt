/*
 * Returns a new MutableState holding false on each call, for use as a state initializer.
 */
package phoneauth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object RememberFalseState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
