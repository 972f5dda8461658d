/*
 * Adapts column-scoped content into an AnimatedVisibilityScope content lambda, placing it inside a
 * full-width column with 8 dp of bottom padding.
 */
package app.filters.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Returns a lambda instead of composing directly, so the result can be passed as
 * AnimatedVisibility content.
 */
fun animatedVisibilityContent(
    content: @Composable ColumnScope.() -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        content()
    }
}
