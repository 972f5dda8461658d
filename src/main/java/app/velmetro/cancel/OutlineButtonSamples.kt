/*
 * Provides two RowScope composable lambdas for use as button content, each showing the localized
 * cancel string in the theme's button text style; they differ only in text colour.
 */
package app.velmetro.cancel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.LocalAppColors
import theme.LocalAppTypography
import androidx.compose.ui.graphics.Color
import se.q8.mobileapp.R

object OutlineButtonSamples {
    /**
     * Same cancel label as outlineButtonIcon, but its colour is white instead of the
     * theme's button content colour.
     */
    val outlineButtonDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_cancel_button),
            color = Color.White,
            style = LocalAppTypography.current.button
        )
    }

    /**
     * Reads its colour from LocalAppColors, so the text follows whichever app colour scheme is
     * provided where this lambda is composed.
     */
    val outlineButtonIcon: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_cancel_button),
            color = LocalAppColors.current.buttonContent,
            style = LocalAppTypography.current.button
        )
    }
}
