package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import se.q8.mobileapp.R
import theme.AppColors

/** The close (X) button of sheets and dialogs; on a round background unless [showBackground] is off. */
@Composable
fun OmniCloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBackground: Boolean = true,
    tint: Color = AppColors.current.icon,
) {
    val background = if (showBackground) AppColors.current.iconBackground else Color.Transparent
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(background, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null, tint = tint)
    }
}

/** A card: a [ClickableBox] whose content is a column; clickable when [onClick] is given. */
@Composable
fun OmniCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    ClickableBox(modifier = modifier, onClick = onClick) {
        Column(content = content)
    }
}

/** The chevron that marks a row that opens more. */
@Composable
fun ChevronIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = modifier,
        tint = AppColors.current.chevron,
    )
}

/**
 * Box filled with the theme's primary color whose content uses the matching text color: a clipped,
 * filled and optionally clickable box around [content] (ClickableBox.kt holds its compiled form).
 */
@Composable
fun ClickableBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.current.primary,
    contentColor: Color = AppColors.current.onPrimary,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Clip and fill use the same shape, so the fill never shows outside the clipped outline.
    val shape = MaterialTheme.shapes.small
    // contentColor becomes the default text style around the box body.
    ProvideTextStyle(TextStyle(color = contentColor)) {
        // A null onClick leaves the box not clickable; the safe call makes a null click a no-op.
        Box(
            modifier = modifier
                .clip(shape)
                .background(backgroundColor, shape)
                .clickable(enabled = onClick != null) { onClick?.invoke() },
            content = content,
        )
    }
}
