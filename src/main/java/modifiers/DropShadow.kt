/*
 * Adds a shadow behind a composable: before the content, it draws a rectangle of the composable's
 * size whose fill is transparent and whose native paint carries a blurred, unoffset shadow layer.
 * When enableShadow is false, the modifier comes back unchanged.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws a soft shadow of [elevationColor] at [alphaFactor] blurred by [blurRadius] behind the content. */
fun Modifier.dropShadow(
    elevationColor: Color = Color.Black,
    alphaFactor: Float = 0.1f,
    blurRadius: Dp = 16.dp,
    enableShadow: Boolean = true,
): Modifier = if (!enableShadow) this else drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            // The fill is transparent, so only the shadow layer shows and the rectangle itself
            // does not.
            color = android.graphics.Color.TRANSPARENT
            setShadowLayer(blurRadius.toPx(), 0f, 0f, elevationColor.copy(alpha = alphaFactor).toArgb())
        }
        canvas.drawRect(0f, 0f, size.width, size.height, paint)
    }
}
