package app.stations.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.LocalAppTypography

/** What the stations controls show over the map: nothing, the search or the list. */
enum class SearchMode { MAP, SEARCH, LIST }

/** The controls' mode, with the modes that back returns to. */
class ControlsModeState(mode: SearchMode, backStack: List<SearchMode> = emptyList()) {
    var mode by mutableStateOf(mode)
    val backStack = backStack.toMutableStateList()

    /** Back from [mode] returns to the current mode; going to the map ends the way back. */
    fun navigateTo(mode: SearchMode) {
        if (mode == this.mode) return
        if (mode == SearchMode.MAP) backStack.clear() else backStack.add(this.mode)
        this.mode = mode
    }

    companion object {
        val Saver: Saver<ControlsModeState, Any> = listSaver(
            save = { listOf(it.mode) + it.backStack },
            restore = { ControlsModeState(it.first(), it.drop(1)) },
        )
    }
}

/** The one-line search field of the stations controls. */
@Composable
fun SearchField(
    value: String,
    modifier: Modifier,
    leadingIcon: @Composable () -> Unit,
    color: Color,
    onValueChange: (String) -> Unit,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(color, CircleShape),
        singleLine = true,
        textStyle = LocalAppTypography.current.body,
        decorationBox = { innerTextField ->
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                leadingIcon()
                Box(Modifier.padding(start = 8.dp).weight(1f)) { innerTextField() }
            }
        },
    )
}
