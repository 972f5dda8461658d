/*
 * Holds three fixed composable slots, for a title, a body and a button label. Each draws one Text
 * from a string resource in the app typography, and only the title sets its own colour.
 */
package phoneauth

import se.q8.mobileapp.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.LocalAppTypography as AppThemeKey
import theme.AppColors

internal object AlertStyles {
    val titleStyle: @Composable (() -> Unit) =
        {
            Text(
                text = stringResource(R.string.phoneAuth_phone),
                color = AppColors.current.primary,
                style = AppThemeKey.current.label,
            )
        }

    val bodyStyle: @Composable (() -> Unit) =
        {
            Text(
                text = stringResource(R.string.error_description_unknown),
                style = AppThemeKey.current.body,
            )
        }

    /**
     * The RowScope receiver matches button content slots, such as those that LoginScreens passes
     * to OmniPrimaryButton.
     */
    val buttonStyle: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.phoneAuth_signup_subtitle),
                style = AppThemeKey.current.button,
            )
        }
}
