package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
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
