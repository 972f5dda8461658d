/*
 * Themed button composables wrap Material OutlinedButton, Button, Surface and Text. Default colors
 * and text styles come from LocalAppColors and LocalAppTypography at the call site, so whichever
 * theme locals are in scope decide the look. The four Button-based variants set all five elevation
 * values to zero and pass the caller's RowScope content through. Two of them wrap that content in
 * ProvideTextStyle, so Text children inherit the button typography, centered. PainterButton and
 * LabelButton skip the Button container and attach clickable directly to a circular Surface or to
 * a Text.
 */
package app.qrcode

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography

// -------------------------------
// Reusable Button Composables
// -------------------------------

@Composable
fun SelectionChip(
    selected: Boolean,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = LocalAppColors.current.text,
    selectedColor: Color = LocalAppColors.current.primary,
    unselectedColor: Color = LocalAppColors.current.outline,
    backgroundColor: Color = LocalAppColors.current.background,
    content: @Composable RowScope.() -> Unit
) {
    // Selection changes only the border color; the background and content colors stay the same in
    // both states, so the 2dp border alone shows selection.
    val color = if (selected) selectedColor else unselectedColor
    // The content lambda is wrapped so the caller's RowScope content runs with OutlinedButton's
    // own RowScope as its receiver.
    OutlinedButton(
        onClick = onSelected,
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        ),
        border = BorderStroke(2.dp, color),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        content = { content() }
    )
}

/**
 * Pill-shaped outlined button with a 1dp border whose default border and content colors are both
 * the theme primary; enabled is passed straight to OutlinedButton.
 */
@Composable
fun OmniOutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = LocalAppColors.current.primary,
    contentColor: Color = LocalAppColors.current.primary,
    backgroundColor: Color = Color.White,
    enabled: Boolean = true,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    content: @Composable RowScope.() -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        ),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        contentPadding = padding,
        content = {
            ProvideTextStyle(LocalAppTypography.current.button.copy(textAlign = TextAlign.Center)) {
                // Text inside picks up the theme button style with centered alignment; any style
                // or alignment passed directly to a Text still overrides it.
                content()
            }
        }
    )
}

/**
 * Unlike the other variants, modifier has no default and must be passed; only the content color is
 * themed, and the background keeps the outlinedButtonColors default.
 */
@Composable
fun ContentButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    shape: Shape = CircleShape,
    content: @Composable RowScope.() -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = LocalAppColors.current.text
        ),
        contentPadding = PaddingValues(horizontal = 16.dp),
        content = { content() }
    )
}

@Composable
fun OmniPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    content: @Composable RowScope.() -> Unit
) {
    // Filled pill button with the theme primary background and white content; the caller can
    // override the padding but not the colors.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalAppColors.current.primary,
            contentColor = Color.White
        ),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        contentPadding = padding,
        content = {
            ProvideTextStyle(
                LocalAppTypography.current.button.copy(
                    color = LocalContentColor.current,
                    textAlign = TextAlign.Center
                )
            ) {
                // The style color is read from LocalContentColor inside the Button's content, so
                // Text follows the button's content color rather than the typography's own color.
                content()
            }
        }
    )
}
// -------------------------------
// PainterButton (icon on a circular surface)
// -------------------------------
@Composable
fun PainterButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    backgroundColor: Color,
    contentColor: Color
) {
    // The wrapper lambda stays the same instance until onClick changes, so clickable gets a stable
    // callback across recompositions.
    val clickAction = remember(onClick) { { onClick() } }
    // The caller's modifier is applied first, then clip, size and clickable, so the ripple is
    // drawn inside the size-by-size circle.
    Surface(
        modifier = modifier.clip(CircleShape).size(size).clickable(onClick = clickAction),
        color = backgroundColor,
        contentColor = contentColor
    ) {
        // With a null contentDescription, accessibility services do not announce the icon; the
        // tint repeats the Surface content color.
        Icon(
            painter = painter,
            contentDescription = null,
            tint = contentColor
        )
    }
}
// -------------------------------
// LabelButton (Text-only, underlined)
// -------------------------------
@Composable
fun LabelButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    // When enabled is false, clickable ignores taps and the color falls back to Unspecified, so
    // Text takes its color from this label style instead of the link color.
    val style = LocalAppTypography.current.label
    Text(
        text = text,
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        color = if (enabled) LocalAppColors.current.link else Color.Unspecified,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
        style = style
    )
}
