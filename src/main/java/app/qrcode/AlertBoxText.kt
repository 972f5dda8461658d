package app.qrcode

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors

/** Alert box content: [label] in the theme's alert text color. */
class AlertBoxText(val label: String) {
    @Composable
    operator fun invoke() = Text(label, color = AppColors.current.onAlert)
}
