/*
 * Draws a rectangular region of an ImageBitmap stretched over the whole draw area, and handles
 * alpha and color filter itself so the base Painter never draws it through an offscreen layer.
 * Painter.draw passes alpha and filter changes to applyAlpha and applyColorFilter and then calls
 * onDraw, which reads the stored values.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * A [Painter] that draws an [ImageBitmap].
 *
 * @param image The bitmap to draw.
 * @param srcOffset Offset into the source bitmap to draw from.
 * @param srcSize Size of source bitmap to draw.
 */
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset,
    private val srcSize: IntSize
) : Painter() {

    init {
        // Only checks that the offset and size are non-negative and that the size is no larger
        // than the image, and throws IllegalArgumentException otherwise.
        require(
            srcOffset.x >= 0 &&
                    srcOffset.y >= 0 &&
                    srcSize.width >= 0 &&
                    srcSize.height >= 0 &&
                    srcSize.width <= image.width &&
                    srcSize.height <= image.height
        )
    }

    private var colorFilterValue: ColorFilter? = null

    private var alphaValue: Float = DefaultAlpha

    /**
     * Nothing in this class reassigns it, so drawing always uses Low.
     */
    private var filterQuality: FilterQuality = FilterQuality.Low

    /**
     * Returning true tells Painter.draw that the alpha was handled here, so it allocates no Paint
     * and sets no layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        alphaValue = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        colorFilterValue = colorFilter
        return true
    }

    /**
     * Equals the source region size: a 40 by 20 region gives Size(40f, 20f), whatever the full
     * size of the image.
     */
    override val intrinsicSize: Size
        get() = Size(srcSize.width.toFloat(), srcSize.height.toFloat())

    override fun DrawScope.onDraw() {
        // The draw scope size is rounded to whole pixels, so 100.6 by 50.4 becomes 101 by 50, and
        // the source region is scaled into that area from the top-left corner.
        val width = size.width.roundToInt()
        val height = size.height.roundToInt()
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstOffset = IntOffset.Zero,
            dstSize = IntSize(width, height),
            alpha = alphaValue,
            colorFilter = colorFilterValue,
            filterQuality = filterQuality
        )
    }

    /**
     * Alpha and color filter are left out, so painters that differ only in those compare equal.
     * hashCode uses the same four fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BitmapPainter &&
                image == other.image &&
                srcOffset == other.srcOffset &&
                srcSize == other.srcSize &&
                filterQuality == other.filterQuality
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=$srcOffset, " +
                "srcSize=$srcSize, " +
                "filterQuality=${
                    when (filterQuality) {
                        FilterQuality.None -> "None"
                        FilterQuality.Low -> "Low"
                        FilterQuality.Medium -> "Medium"
                        FilterQuality.High -> "High"
                        else -> "Unknown"
                    }
                }" +
                ")"
    }
}
