/*
 * Creates a new Compose mutable state that starts as false each time it is invoked.
 */
package account.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class InitialFalseState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return (mutableStateOf(false))
    }
}
