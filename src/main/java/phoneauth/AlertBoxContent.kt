/*
 * Draws one alert message as label-styled Text. AnimatedAlertContent wraps it in an AlertBox whose
 * background follows the same isError flag.
 */
package phoneauth

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import theme.LocalAppTypography as AppThemeKey
import theme.AppColors

class AlertBoxContent(
    private val isError: Boolean,
    private val message: String,
) {
    @Composable
    fun BoxScope.Content() {
        val style = AppThemeKey.current.label
        // Error alerts take the error text colour, and any other alert takes the info colour.
        val textColor = if (isError) AppColors.current.errorText else AppColors.current.infoText
        Text(
            text = message,
            color = textColor,
            style = style,
        )
    }
}
