package app.wash

import android.content.res.Resources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ui.UiText

/**
 * State of a text field for a licence plate or vehicle number, with the error shown under it.
 */
class PatternTextState(private val resources: Resources) {
    var text: String by mutableStateOf("")

    val error = mutableStateOf<UiText>(UiText.PlainText(""))

    /** The user typed [value]: it replaces the text, and any error is cleared. */
    fun update(value: String) {
        text = value
        clearError()
    }

    fun clearError() {
        error.value = UiText.PlainText("")
    }
}
