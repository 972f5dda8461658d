package app.qrcode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ui.UiText
import theme.AppColors
import theme.AppTypographyKey

/** Consistent top inset spacer for screen content. */
@Composable
fun ColumnInset() {
    // Height of the top window inset plus a fixed 32dp gap
    val extra = WindowInsets.statusBars
    val density = LocalDensity.current
    // getTop returns raw pixels, which must be converted to dp before adding the gap.
    val topInset = extra.getTop(density)
    // For example, 96px at density 3 gives 32dp, plus the 32dp gap is 64dp.
    val topPadding = with(density) { topInset.toDp() } + 32.dp
    Spacer(Modifier.height(topPadding))
}

/** Fixed 24dp vertical spacer. */
@Composable
fun SectionSpacer() {
    Spacer(Modifier.height(24.dp))
}

/** Surface holding a top bar and content laid out with [insets]. */
@Composable
fun ContentScreen(
    modifier: Modifier,
    insets: ScreenInsets,
    color: Color,
    leadingIcon: @Composable ScreenTopBarScope.() -> Unit,
    trailingIcon: @Composable ScreenContentScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        color = color,
        contentColor = AppColors.current.notificationColor
    ) {
        // The same insets lay out the top bar and the content, so both share one top offset.
        ModalSheet(modifier, insets, topBar = {
            leadingIcon()
        }) {
            trailingIcon()
        }
    }
}


/**
 * Screen with a top bar showing [state] as title with a back button, and [trailingIcon] as content.
 */

@Composable
fun BackButtonScreen(
    modifier: Modifier,
    state: UiText.ResourceText,
    onBackClick: () -> Unit,
    colors: TextStyle = AppTypographyKey.current.headline,
    typography: TextStyle = AppTypographyKey.current.subtitle,
    color : Color = AppColors.current.screenBackground,
    trailingIcon: @Composable ScreenContentScope.() -> Unit,
) {
    // Remembered once and handed both to the title bar padding and to the sheet layout, keeping
    // them in step.
    val inset = rememberScreenInsets()
    ContentScreen (modifier,inset,color,{
        // The title is resolved from the resource during composition.
        modalLeadingIcon(
            title = state.asString(),
            insetPadding = inset.padding,
            onBackClick = onBackClick,
            colors = colors,
            typography = typography
        )
    },trailingIcon)
}
