package app.qrcode

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.AppColors

/** Box filled with the theme's primary color whose content uses the matching text color. */
@Composable
fun ClickableBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.current.primary,
    contentColor: Color = AppColors.current.onPrimary,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // contentColor becomes the default text style around the box body.
    ProvideTextStyle(TextStyle(color = contentColor)) {
        ClickableBoxContentLambda(modifier, backgroundColor, onClick, content)()
    }
}
