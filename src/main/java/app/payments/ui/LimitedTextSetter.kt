package app.payments.ui

import androidx.compose.runtime.MutableState

/**
 * Helper class for creating a dedicated
 * callback to truncate long text to 50 characters
 */
private class LimitedTextSetter(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        // take counts UTF-16 code units, and text of 50 or fewer is stored unchanged.
        state.value = text.take(50)
    }
}
