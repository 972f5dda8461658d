package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * Shape with rounded top corners.
 */
val indicatorSpec = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)

/**
 * Shows a placeholder box while [isLoading] is true.
 */
@Composable
fun showLoading(
    isLoading: Boolean
) {
    // Nothing is composed while not loading, so the box takes no space.
    if (isLoading) {
        Box(
            modifier = g_2.b(g_2.a, 1)
        )
    }
}

/**
 * Fills the receiver with the theme background in [indicatorSpec] and clips it to that shape.
 */
fun Modifier.loadingModifier(): Modifier {
    // composed reads LocalAppColors where the modifier is applied, so the color follows the theme
    // at that point rather than at creation.
    return composed(inspectorInfo = NoInspectorInfo) {
        val indicatorColor = LocalAppColors.current.background
        val spec = indicatorSpec
        // The same indicatorSpec shape goes to both calls, keeping the background corners and the
        // outer shape identical.
        T8.c_2.p(
            this.background(
                indicatorColor,
                spec
            ),
            spec
        )
    }
}
