/*
 * Supplies the label for a primary button: the continue string in the theme's button typography,
 * as a RowScope lambda for button content slots.
 */
package phoneauth

import se.q8.mobileapp.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.LocalAppTypography as AppThemeKey

internal object PrimaryButtonStyles {
    val primaryButtonStyle: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.phoneAuth_continue),
                style = AppThemeKey.current.button,
            )
        }
}
