/*
 * Creates a new MutableState set to the given open flag on every call, so it can serve as a state
 * initializer.
 */
package app.filters.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class InitialStateFactory(private val open: Boolean) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(open)
    }
}
