package app.qrcode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import se.q8.mobileapp.R
import text.format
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

/** The top spacer of a screen's content, as callers name it: [ColumnInset]. */
@Composable
fun TopSpacer() = ColumnInset()

/** The kit's spacers, as callers reach them through the file's name. */
object ScreenComponents {
    @Composable
    fun TopSpacer() = ColumnInset()

    @Composable
    fun Spacer24() = SectionSpacer()
}

/** Bottom inset spacer for screen content: the navigation bar plus a fixed 32dp gap. */
@Composable
fun BottomSpacer() {
    val density = LocalDensity.current
    val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    Spacer(Modifier.height(bottomInset + 32.dp))
}

/** Fixed 24dp vertical spacer. */
@Composable
fun SectionSpacer() {
    Spacer(Modifier.height(24.dp))
}

/** Paddings of a screen: the status bar on top, the navigation bar at the bottom. */
class ScreenInsets(val padding: PaddingValues)

@Composable
fun rememberScreenInsets(): ScreenInsets {
    val density = LocalDensity.current
    val top = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    val bottom = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    return remember(top, bottom) { ScreenInsets(PaddingValues(top = top, bottom = bottom)) }
}

/** Receivers of the top bar and of the content of a [ModalSheet]. */
interface ScreenTopBarScope : ColumnScope
interface ScreenContentScope : ColumnScope

private class ScreenScope(column: ColumnScope) : ScreenTopBarScope, ScreenContentScope, ColumnScope by column

/** A screen laid out in [insets]: the top bar over the content, which keeps off the navigation bar. */
@Composable
fun ModalSheet(
    modifier: Modifier,
    insets: ScreenInsets,
    topBar: @Composable ScreenTopBarScope.() -> Unit,
    content: @Composable ScreenContentScope.() -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        ScreenScope(this).topBar()
        Column(modifier = Modifier.weight(1f).padding(bottom = insets.padding.calculateBottomPadding())) {
            ScreenScope(this).content()
        }
    }
}

/** Back icon below the status bar, then the [title] in the [colors] style. */
@Composable
fun modalLeadingIcon(
    title: String,
    insetPadding: PaddingValues,
    onBackClick: () -> Unit,
    colors: TextStyle,
    typography: TextStyle,
) {
    Column(modifier = Modifier.padding(top = insetPadding.calculateTopPadding() + 16.dp, start = 32.dp, end = 32.dp, bottom = 16.dp)) {
        Icon(
            painter = painterResource(R.drawable.ic_keyboard_arrow_left_white_a),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onBackClick),
            tint = AppColors.current.icon,
        )
        Text(text = title, modifier = Modifier.padding(top = 16.dp), style = colors)
    }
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
        ModalSheet(Modifier, insets, topBar = {
            leadingIcon()
        }) {
            trailingIcon()
        }
    }
}


/**
 * Screen with a top bar showing [title] with a back button, and [trailingIcon] as content.
 */

@Composable
fun BackButtonScreen(
    modifier: Modifier,
    title: UiText.ResourceText,
    onBack: () -> Unit,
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
            title = title.format(),
            insetPadding = inset.padding,
            onBackClick = onBack,
            colors = colors,
            typography = typography
        )
    },trailingIcon)
}
