/*
 * Flow collector that writes each received Boolean into the wrapped Compose state.
 */
package app.nav

import androidx.compose.runtime.MutableState

class SetBooleanState(
    private val state: MutableState<Boolean>
) {
    suspend operator fun invoke(value: Boolean) {
        state.value = value
    }
}
