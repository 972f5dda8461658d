package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.LocalAppColors

@Composable
fun drawTrack(
    modifier: Modifier,
    backgroundColor: Color = LocalAppColors.current.background,
    contentColor: Color = LocalAppColors.current.text,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Text inside the track takes the content color.
    ProvideTextStyle(TextStyle(color = contentColor)) {
        // background comes before clickable, so the ripple is drawn over the background color.
        Box(
            modifier = modifier
                .background(backgroundColor)
                .clickable(enabled = enabled && onClick != null) { onClick?.invoke() }
        ) {
            content()
        }
    }
}
