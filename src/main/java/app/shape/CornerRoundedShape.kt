/*
 * Outlines a rectangle whose corners are cut by quarter circles centred on the corner points
 * themselves. Each positive radius therefore scoops a quarter disc out of its corner rather than
 * rounding it outward. The path runs clockwise from the top-left, with straight edges between the
 * arcs.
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
import androidx.compose.ui.unit.dp

// Both top corners share the first radius, both bottom corners the second.
class CornerRoundedShape(
    val topStart: Dp = 0.dp,
    val bottomEnd: Dp = 0.dp
) : Shape {
    /**
     * Derived from the constructor values, so the shape is always symmetric left to right.
     */
    val topEnd: Dp = topStart
    val bottomStart: Dp = bottomEnd

    /**
     * layoutDirection is never read, so start always means the left side here, even in
     * right-to-left layouts.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Radii become pixels through the density given to each call; for example, 8.dp at density
        // 2 gives 16 px.
        val topStartPx = with(density) { topStart.toPx() }
        val topEndPx = with(density) { topEnd.toPx() }
        val bottomEndPx = with(density) { bottomEnd.toPx() }
        val bottomStartPx = with(density) { bottomStart.toPx() }

        val path = Path()
        path.reset()

        // TopStart corner arc
        if (topStartPx > 0) {
            // Angles follow the y-down canvas: from 90° sweeping -90° around the origin runs from
            // (0, r) to (r, 0), bowing into the shape.
            path.arcTo(
                Rect(-topStartPx, -topStartPx, topStartPx, topStartPx),
                90f,
                -90f,
                false
            )
        }

        // TopEnd corner arc
        path.lineTo(size.width - topEndPx, 0f)
        // Each arc begins where the preceding lineTo stopped, so edges meet arcs without gaps; a
        // zero radius leaves a sharp corner.
        if (topEndPx > 0f) {
            path.arcTo(
                Rect(
                    size.width - topEndPx,
                    -topEndPx,
                    size.width + topEndPx,
                    topEndPx
                ),
                180f,
                -90f,
                false
            )
        }

        // BottomEnd corner arc
        path.lineTo(size.width, size.height - bottomEndPx)
        if (bottomEndPx > 0f) {
            path.arcTo(
                Rect(
                    size.width - bottomEndPx,
                    size.height - bottomEndPx,
                    size.width + bottomEndPx,
                    size.height + bottomEndPx
                ),
                270f,
                -90f,
                false
            )
        }

        // BottomStart corner arc
        path.lineTo(bottomStartPx, size.height)
        if (bottomStartPx > 0f) {
            path.arcTo(
                Rect(
                    -bottomStartPx,
                    size.height - bottomStartPx,
                    bottomStartPx,
                    size.height + bottomStartPx
                ),
                0f,
                -90f,
                false
            )
        }

        path.lineTo(0f, bottomStartPx)
        path.close()

        return Outline.Generic(
            path = path
        )
    }
}
