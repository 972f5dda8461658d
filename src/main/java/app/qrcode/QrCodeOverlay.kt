/*
 * Small sheet building blocks: a one-line title and subtitle header, a holder for the sheets'
 * shape, and a surface in a given shape. The header and the surface take their colors and text
 * styles from the theme's composition locals at the point where they are called.
 */
package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography

/** A one-line header: the title on a pill of [accentColor] in [primaryColor], then the subtitle. */
@Composable
fun qrCodeOverlay(titleRes: Int, subtitleRes: Int, primaryColor: Color, accentColor: Color) {
    // The 8 dp spacing sits between the pill and the subtitle, and both are centred on one
    // vertical line.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The background is drawn before the padding, so the pill reaches 8 dp past the title on
        // each side. The title has no ellipsis, so a long title is cut off.
        Text(
            stringResource(titleRes),
            Modifier.background(accentColor, CircleShape).padding(horizontal = 8.dp),
            color = primaryColor,
            style = LocalAppTypography.current.caption,
            maxLines = 1,
        )
        // The subtitle is measured after the title, so it gets only the width that remains and
        // ends in an ellipsis when it does not fit.
        Text(
            stringResource(subtitleRes),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** What a sheet's surface is drawn with: the bottom sheets' shape. */
object LoadingIndicator {
    /**
     * BottomSheetShape is read once, when the object is first used.
     */
    val indicatorSpec: Shape = BottomSheetShape
}

/** A sheet's surface in [shape], holding [content]. */
@Composable
fun ModalSheet(modifier: Modifier, shape: Shape, content: @Composable () -> Unit) {
    // The theme's background color fills the surface, and the surface shapes its content to the
    // given outline.
    Surface(modifier, shape = shape, color = LocalAppColors.current.background, content = content)
}
