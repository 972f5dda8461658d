/*
 * Draws a 20 dp circular indicator whose border alone shows the selection state, with no fill.
 */
package app.selection

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

@Composable
fun SelectionIndicator(booleanValue: Boolean) {
    // Selected uses a 7 dp accent border, so only a 6 dp hollow centre remains (20 minus 2 × 7).
    // Unselected uses a 1 dp outline.
    if (booleanValue) {
        Box(Modifier.size(20.dp).border(7.dp, LocalAppColors.current.accent, CircleShape))
    } else {
        Box(Modifier.size(20.dp).border(1.dp, LocalAppColors.current.outline, CircleShape))
    }
}
