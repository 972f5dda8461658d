/*
 * Draws one circular icon button. A box is sized, clipped to a circle, filled with the theme's
 * surface colour and made clickable, and the icon sits centred inside it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import theme.LocalAppColors

/** A round button of [size] that shows [painter] at [iconSize]. */
@Composable
fun RoundIconButton(painter: Painter, onClick: () -> Unit, modifier: Modifier, size: Dp, iconSize: Dp) {
    // clip comes before clickable so the press ripple is drawn inside the circle rather than the
    // square box.
    Box(
        modifier.size(size).clip(CircleShape).background(LocalAppColors.current.surface, CircleShape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Color.Unspecified leaves the painter's own colours untinted. A null contentDescription
        // marks the icon as decorative.
        Icon(painter, contentDescription = null, modifier = Modifier.size(iconSize), tint = Color.Unspecified)
    }
}
