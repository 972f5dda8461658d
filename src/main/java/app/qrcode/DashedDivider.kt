/*
 * Draws one dashed line on a `Canvas` and picks a horizontal or vertical direction from the size
 * the modifier gives it. Dash and gap lengths are turned from dp into pixels with the current
 * density.
 */
package app.qrcode

import androidx.compose.foundation.Canvas
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import theme.LocalAppColors as AppColorsLocal

/**
 * Dashed line divider.
 */
internal object DashedDivider {
    @androidx.compose.runtime.Composable
    fun drawDashedDivider(
        modifier: Modifier,
        dashColor: Color = AppColorsLocal.current.divider
    ) {
        val density = LocalDensity.current
        // Dashes and gaps are both 4dp, so at density 2.0 each is 8px. Phase 0 makes the pattern
        // start with a dash at the origin.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(
                with(density) { 4.dp.toPx() },
                with(density) { 4.dp.toPx() }
            ),
            phase = 0f
        )
        Canvas(modifier = modifier) {
            // Horizontal when wider than tall, otherwise vertical.
            val end = if (size.width > size.height) {
                Offset(size.width, 0f)
            } else {
                Offset(0f, size.height)
            }
            // The line always starts at the top-left corner. A square or zero-size canvas takes
            // the `else` branch and draws down the left edge.
            drawLine(
                color = dashColor,
                start = Offset(0f, 0f),
                end = end,
                pathEffect = pathEffect
            )
        }
    }
}
