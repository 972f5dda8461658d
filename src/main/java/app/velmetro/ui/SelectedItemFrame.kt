/*
 * Draws a clickable row with a rounded 16 dp outline that frames one selected value and ends with
 * a trailing icon. SelectedLabelFrame fills the frame with a single centred text label. The
 * outline colour defaults to the theme's outline colour, and the icon takes the theme's icon
 * colour.
 */
package app.velmetro.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.LocalAppColors as AppColorsKey
import theme.AppTypographyKey

@Composable
fun SelectedItemFrame(
    modifier: Modifier,
    color: Color = AppColorsKey.current.outline,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
){
    // Clipping comes after the border and before clickable, so the click ripple stays inside the
    // rounded corners that the border draws.
    Row(
        modifier = modifier
            .border(1.5.dp, color, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ){
        // A fixed 48 dp leading gap; the 32 dp spacer after the icon closes the row.
        Spacer(Modifier.width(48.dp))
        // weight(1f) gives this Box all the width the spacers and icon leave. Its BoxScope lets
        // callers align content inside it, as SelectedLabelFrame does.
        Box(Modifier.weight(1f)) {
            content()
        }
        Icon(
            painter = painterResource(2131230902),
            contentDescription = null,
            tint = AppColorsKey.current.icon,
        )
        Spacer(Modifier.width(32.dp))
    }
}

@Composable
fun SelectedLabelFrame(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
){
    SelectedItemFrame(
        modifier = modifier,
        onClick = onClick,
    ){
        Text(
            text = label,
            modifier = Modifier.align(Alignment.Center),
            style = AppTypographyKey.current.body,
        )
    }
}
