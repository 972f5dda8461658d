package painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {
    /**
     * The size of the current Painter object.
     */
    abstract val intrinsicSize: Size

    /**
     * This is where the appropriate drawing commands for the Painter is issued to the provided
     * [DrawScope].
     */
    abstract fun DrawScope.onDraw()

    private val drawLambda: DrawScope.() -> Unit = { onDraw() }

    /**
     * This is a lazy allocated nullable [Paint] field. A paint is allocated in the cases that
     * [applyAlpha] or [applyColorFilter] are unable to successfully apply the state
     * to the underlying implementation. If a [Paint] is allocated, [draw] will wrap the
     * draw commands via [Canvas.saveLayer]
     */
    private var paint: Paint? = null

    /**
     * Optional alpha value that may be applied to the Painter when rendering its content.
     * 0.0 means fully transparent and 1.0 means fully opaque.
     */
    private var alpha: Float = DefaultAlpha

    /**
     * Optional [ColorFilter] to apply when rendering the current Painter
     */
    private var colorFilter: ColorFilter? = null

    /**
     * [LayoutDirection] of the destination. This is defaulted to [LayoutDirection.Ltr]
     * and updated in [draw] when a new [LayoutDirection] is provided.
     */
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Boolean indicating that an offscreen compositing layer is required
     * to draw the Painter at a given alpha and colorFilter. When this is true,
     * the commands are wrapped in [Canvas.saveLayer] / [Canvas.restore]
     * with the alpha and colorFilter specified as properties of the layer.
     */
    private var needsLayer: Boolean = false

    /**
     * Subclass implementation for the underlying Painter implementation to apply
     * a transparency value to be applied to drawn pixels
     *
     * @param [alpha]
     */
    open fun applyAlpha(alpha: Float): Boolean {
        // Returning false tells draw to keep alpha on its own Paint and draw through an offscreen
        // layer.
        return false
    }

    /**
     * Subclass optional implementation for configurations that render with [ColorFilter]. This avoids
     * overhead associated with invoking Compositing a separate layer when we can apply the color
     * filter directly.
     *
     * @param [colorFilter] the ColorFilter to apply for drawing content
     */
    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        return false
    }

    /**
     * Override called when the requested layout direction has changed which provides Painter
     * implementations the chance to flip the rendered content depending on the new layout
     * direction.
     */
    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {
        // No default implementation
    }

    /**
     * Alpha and colorFilter are compared with the last values, so applyAlpha and applyColorFilter
     * run only when a value changes.
     */
    fun draw(drawScope: DrawScope, size: Size, alpha: Float, colorFilter: ColorFilter?) {
        if (this.alpha != alpha) {
            // If the subclass cannot apply the alpha itself, it is stored on the shared Paint and
            // drawing goes through saveLayer.
            if (!applyAlpha(alpha)) {
                if (alpha == DefaultAlpha) {
                    // Fully opaque content no longer needs an offscreen layer
                    paint?.alpha = alpha
                    needsLayer = false
                } else {
                    val paint = paint ?: Paint().also { paint = it }
                    paint.alpha = alpha
                    needsLayer = true
                }
            }
            // The value is cached even when the subclass applied it, so repeating the same alpha
            // skips this branch.
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    needsLayer = false
                } else {
                    val paint = paint ?: Paint().also { paint = it }
                    paint.colorFilter = colorFilter
                    needsLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        // This fires only on a change from the last draw. The first draw in Ltr never calls
        // onLayoutDirectionChanged.
        if (layoutDirection != drawScope.layoutDirection) {
            onLayoutDirectionChanged(drawScope.layoutDirection)
            layoutDirection = drawScope.layoutDirection
        }

        // Limit drawing to the requested size at the top left of the destination
        val right = drawScope.size.width - size.width
        // Insetting by the size difference shrinks the scope to the requested size. For example, a
        // 100x80 scope and a 60x40 size give right 40 and bottom 40, so onDraw sees 60x40.
        val bottom = drawScope.size.height - size.height
        drawScope.drawContext.transform.inset(0.0f, 0.0f, right, bottom)
        // Zero alpha or an empty size draws nothing, but the inset is still undone below.
        if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
            if (needsLayer) {
                val bounds = Rect(Offset.Zero, size)
                val canvas = drawScope.drawContext.canvas
                // needsLayer is set only where paint is allocated, so the fallback allocation is
                // not expected to run.
                val layerPaint = paint ?: Paint().also { paint = it }
                // try/finally keeps saveLayer and restore balanced even if onDraw throws.
                try {
                    canvas.saveLayer(bounds, layerPaint)
                    drawScope.onDraw()
                } finally {
                    canvas.restore()
                }
            } else {
                drawScope.onDraw()
            }
        }
        // This reverses the inset above, so the caller's transform is unchanged after draw.
        drawScope.drawContext.transform.inset(-0.0f, -0.0f, -right, -bottom)
    }
}

/**
 * Fully opaque. It is also the initial cached alpha, so a first draw at 1.0 never calls
 * applyAlpha.
 */
const val DefaultAlpha = 1.0f
