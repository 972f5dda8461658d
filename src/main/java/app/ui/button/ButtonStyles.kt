/*
 * Holds a shared row-scoped composable lambda that draws the localized log-in label in the theme's
 * button text style, for use as button content.
 */
package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import theme.LocalAppTypography as AppThemeKey

object ButtonStyles {
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.log_in),
            style = AppThemeKey.current.button,
        )
    }
}
