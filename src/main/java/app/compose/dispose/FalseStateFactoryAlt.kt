/*
 * Creates a new Compose boolean state set to false every time it is invoked.
 */
package app.compose.dispose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateFactoryAlt : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
