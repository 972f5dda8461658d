package app.payments.ui

import app.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import theme.LocalAppColors

/**
 * Draws an "add" entry: an icon and a title inside a
 * clickable container with a dashed border outline.
 *
 * @param onClick Triggered when the card is clicked
 * @param modifier Applied to the root container
 * @param cornerRadius Corner rounding for border and contents
 * @param enabled Whether to be clickable
 */
@Composable
fun DashedBorder(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    cornerRadius: Float = 20f,
    enabled: Boolean = true
) {
    // The dashed outline comes before the clip, so the clip does not cut the stroke. The clip
    // comes before clickable, so the ripple stays inside rounded corners that match the outline,
    // since both use cornerRadius.
    Box(
        modifier = modifier
            .dashedBorder(
                strokeWidth = 1.5.dp,
                color = LocalAppColors.current.outline,
                shape = RoundedCornerShape(cornerRadius.dp),
                dashLength = 3.dp,
                gapLength = 3.dp
            )
            .clip(RoundedCornerShape(cornerRadius.dp))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No content description, since the title text beside the icon already names the
            // entry.
            Icon(
                painterResource(R.drawable.ic_add),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = LocalAppColors.current.iconTint
            )
            // The 8dp start padding is the only gap between icon and title.
            Text(
                stringResource(R.string.add_button_title),
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}

/** A [shape]d outline of dashes [dashLength] long with [gapLength] between them. */
fun Modifier.dashedBorder(strokeWidth: Dp, color: Color, shape: Shape, dashLength: Dp, gapLength: Dp): Modifier =
    drawBehind {
        val outline: Outline = shape.createOutline(size, layoutDirection, this)
        val dashes = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()))
        drawPath(Path().apply { addOutline(outline) }, color, style = Stroke(strokeWidth.toPx(), pathEffect = dashes))
    }
