package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

/** Body of [ClickableBox]: a clipped, filled and optionally clickable box around [content]. */
class ClickableBoxContentLambda(
    val modifier: Modifier,
    val backgroundColor: Color,
    val onClick: (() -> Unit)?,
    val content: @Composable BoxScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Clip and fill use the same shape, so the fill never shows outside the clipped outline.
        val shape = MaterialTheme.shapes.small
        val click = onClick
        // A null onClick leaves the box not clickable; the safe call makes a null click a no-op.
        Box(
            modifier = modifier
                .clip(shape)
                .background(backgroundColor, shape)
                .clickable(enabled = click != null) { click?.invoke() },
            content = content,
        )
    }
}
