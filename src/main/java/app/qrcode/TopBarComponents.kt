/*
 * Builds back-navigation headers and bars from Jetpack Compose pieces, with TopBarHeight as the
 * shared height unit. collapsingTopBar reads a CollapsingToolbarState's progress and derives the
 * title's size, line height, alignment and padding, so the title slides from below the icon row up
 * beside the back icon as the toolbar collapses. bottomBar stacks an unpadded actionRow above a
 * PaddedBox fed with a smoothed progress. actionRow puts a back icon on the left and a centred
 * title, plus an actionButton on the right only when a callback is given; titleHeader is a fixed
 * column with the icon above a label.
 */
package app.qrcode

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.CollapsingToolbarState
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Minimum height of actionRow, and the top offset that places the expanded collapsing title below
 * the icon row.
 */
val TopBarHeight = 56.dp

/**
 * A collapsing top bar whose title shrinks and moves up beside the back icon
 * as the toolbar collapses.
 */
@Composable
fun CollapsingToolbarScope.collapsingTopBar(
    label: String,
    state: CollapsingToolbarState,
    onBackClick: () -> Unit,
    textStyleExpanded: TextStyle,
    textStyleCollapsed: TextStyle
) {
    // Checked at every composition because the clamping below treats the collapsed size as a
    // floor; with a larger collapsed size the title would stay at that size at every progress.
    if (textStyleCollapsed.fontSize > textStyleExpanded.fontSize) error(
        "textStyleCollapsed.fontSize must be <= textStyleExpanded.fontSize"
    )
    // Kept as state so the LaunchedEffect below can switch it; it starts left-aligned.
    var textAlign by remember { mutableStateOf(TextAlign.Start) }
    // Scale of the expanded text: 50% when collapsed, 100% when expanded.
    val stopScroll = state.progress
    // Worked example: progress 0.4 gives 0.4 + 0.6 * 0.5 = 0.7.
    val stopAppScroll = stopScroll * 1f + (1 - stopScroll) * 0.5f

    // Never shrink below the collapsed style.
    val textSize = remember(stopAppScroll) {
        // Keyed on the scale, so it is recomputed only when progress changes. With expanded 32sp
        // and collapsed 20sp, a scale of 0.5 gives 16sp, which is clamped to 20sp; a scale of 0.8
        // gives 25.6sp, which is kept.
        val scaled = textStyleExpanded.fontSize * stopAppScroll
        if (scaled.value > textStyleCollapsed.fontSize.value) scaled else textStyleCollapsed.fontSize
    }
    val textHeight = remember(stopAppScroll) {
        // Same clamp for line height, written as a negated comparison; when the values are equal
        // it picks the collapsed line height, which is the same number.
        val scaled = textStyleExpanded.lineHeight * stopAppScroll
        if (!(scaled.value > textStyleCollapsed.lineHeight.value)) textStyleCollapsed.lineHeight else scaled
    }

    // Re-runs on every progress change; centring applies only at exactly 0 (fully collapsed), and
    // any other value restores Start.
    LaunchedEffect(state.progress) {
        textAlign = if (state.progress == 0f) TextAlign.Center else TextAlign.Start
    }

    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .wrapContentWidth()
    ) {
        // Clipping before clickable confines the press ripple and the hit area to a circle.
        Icon(
            tint = LocalAppColors.current.icon,
            painter = painterResource(R.drawable.ic_keyboard_arrow_left_white_a),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onBackClick)
        )
    }
    // Invisible copy of the label that reserves the height of the expanded toolbar.
    Text(
        text = label,
        modifier = Modifier
            .padding(top = TopBarHeight)
            .wrapContentHeight(),
        color = Color.Transparent,
        style = textStyleExpanded
    )
    // Top padding moves the title from TopBarHeight (expanded, progress 1) to 0 (collapsed).
    // Horizontal padding grows from 0 to 32dp while collapsing, keeping the text beside the back
    // icon. pin() keeps the box fixed in the toolbar while it collapses.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(top = TopBarHeight * state.progress)
            .padding(horizontal = 32.dp * (1.0f - state.progress))
            .pin()
    ) {
        // The explicit fontSize and lineHeight take precedence over those in textStyleExpanded, so
        // only the style's other attributes apply.
        Text(
            text = label,
            fontSize = textSize,
            textAlign = textAlign,
            lineHeight = textHeight,
            style = textStyleExpanded
        )
    }
}

@Composable
fun bottomBar(
    progress: Float,
    onBackClick: () -> Unit,
    onCancel: (() -> Unit)?,
    cancelLabel: String,
    modifier: Modifier = Modifier,
    title: String = "",
) {
    // Smooths jumps in the incoming progress with Compose's default animation spec before
    // PaddedBox receives it.
    val animatedProgress by animateFloatAsState(progress)
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            space = 16.dp,
        )
    ) {
        // padded = false means the row adds no horizontal padding of its own; a null onCancel
        // hides the action button.
        actionRow(
            cancelLabel = cancelLabel,
            onBackClick = onBackClick,
            onAction = onCancel,
            title = title,
            padded = false
        )
        PaddedBox(animatedProgress, Modifier.fillMaxWidth())
    }
}

@Composable
fun actionRow(
    cancelLabel: String,
    onBackClick: () -> Unit,
    onAction: (() -> Unit)? = null,
    title: String = "",
    padded: Boolean = true
) {
    // statusBarsPadding pushes the row below the system status bar; heightIn keeps it at least
    // TopBarHeight tall even when the title is empty.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .heightIn(min = TopBarHeight)
            .padding(horizontal = if (padded) 16.dp else 0.dp)
    ) {
        Icon(
            tint = LocalAppColors.current.icon,
            painter = painterResource(R.drawable.ic_keyboard_arrow_left_white_a),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clip(CircleShape)
                .clickable(onClick = onBackClick)
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title,
        )
        // Only with a callback is the button shown; otherwise cancelLabel goes unused.
        if (onAction != null) {
            actionButton(
                cancelLabel = cancelLabel,
                onAction = onAction,
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}

/**
 * top and horizontalpadding are plain floats converted to dp, defaulting to 64dp and 32dp.
 */
@Composable
fun titleHeader(
    label: String,
    onBackClick: () -> Unit,
    headerTitleTextStyle: TextStyle,
    top: Float = 64f,
    horizontalpadding: Float = 32f,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = top.dp)
            .padding(horizontal = horizontalpadding.dp)
    ) {
        Icon(
            tint = LocalAppColors.current.icon,
            painter = painterResource(R.drawable.ic_keyboard_arrow_left_white_a),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onBackClick)
        )
        Text(
            text = label,
            modifier = Modifier.padding(top = 16.dp),
            style = headerTitleTextStyle,
        )
    }

}

@Composable
fun actionButton(
    cancelLabel: String,
    onAction: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true
) {
    // The clip comes before clickable so the ripple follows the circle; with enabled false the row
    // still draws but ignores taps.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onAction),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The 8dp spacers pad the label and the 16dp icon inside the clipped shape and separate
        // them from each other.
        Spacer(Modifier.width(8.dp))
        Text(
            text = cancelLabel,
            style = LocalAppTypography.current.button,
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            painter = painterResource(R.drawable.nav_button),
            contentDescription = null,
            tint = LocalAppColors.current.icon,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(8.dp))
    }

}
