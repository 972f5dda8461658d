package app.filters.ui

import androidx.compose.runtime.MutableState

/** Action 0 toggles the panel, any other action closes it. */
class ToggleOrResetAction(
    private val panelVisible: MutableState<Boolean>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        if (action == 0) {
            // Toggling flips the current value, so two invokes bring the panel back to its
            // starting state.
            panelVisible.value = !panelVisible.value
        } else {
            panelVisible.value = false
        }
    }
}
