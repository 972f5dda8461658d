/*
 * Outlines a rectangle with a half-disc notch cut into the middle of each side edge. Both
 * semicircles are centred on their edge at half the height and bow inward. The path goes down the
 * left side, along the bottom and up the right side, then closes along the top.
 */
package app.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class StadiumShape(val radius: Dp) : Shape {
    /**
     * Always equal to radius, so both notches are the same size.
     */
    val endRadius: Dp = radius

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val cornerRadius = with(density) { radius.toPx() }
        val radius = with(density) { endRadius.toPx() }

        val path = Path()
        path.reset()

        // Left half-circle
        if (cornerRadius > 0) {
            path.lineTo(0f, size.height / 2f)
            // Sweeping 180° from -90° runs from (0, h/2 - r) over (r, h/2) to (0, h/2 + r); with
            // height 100 and radius 10 px, the notch spans y 40 to 60.
            path.arcTo(
                Rect(-cornerRadius, size.height / 2f - cornerRadius, cornerRadius, size.height / 2f + cornerRadius),
                -90f,
                180f,
                false
            )
        }

        path.lineTo(0f, size.height)
        path.lineTo(size.width, size.height)

        if (radius > 0f) {
            path.arcTo(
                Rect(
                    size.width - radius,
                    size.height / 2f - radius,
                    size.width + radius,
                    size.height / 2f + radius
                ),
                90f,
                180f,
                false
            )
        }

        path.lineTo(size.width, 0f)
        path.close()

        return Outline.Generic(
            path = path
        )
    }
}
