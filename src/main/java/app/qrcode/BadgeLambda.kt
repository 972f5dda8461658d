package app.qrcode

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** Badge content: an icon drawn with [shape] and tinted with [color]. */
class BadgeLambda(
    val shape: Painter,
    val color: Color,
) {
    /**
     * This is always null, so the icon is drawn with no description text.
     */
    val label: String? = null

    @Composable
    operator fun invoke() = Icon(shape, label, tint = color)
}
