/*
 * Adds a 1dp border in the theme border color and the medium Material shape when enabled, and
 * leaves the modifier unchanged otherwise.
 */
package app.qrcode

import androidx.compose.foundation.border
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

fun Modifier.themeBorder(
    enabled: Boolean
): Modifier {
    // composed defers building the modifier until it is in composition, where it can read
    // LocalAppColors and MaterialTheme.shapes.
    return composed {
        if (enabled) {
            this.border(
                width = 1.dp,
                color = LocalAppColors.current.border,
                shape = MaterialTheme.shapes.medium
            )
        } else this
    }
}
