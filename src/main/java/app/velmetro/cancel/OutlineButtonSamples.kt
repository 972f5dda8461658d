package app.velmetro.cancel

import B.t0_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.LocalAppColors
import theme.LocalAppTypography
import e0.H_2

object OutlineButtonSamples {
    /**
     * Same cancel label as outlineButtonIcon, but its colour comes from H_2.c instead of the
     * theme's button content colour.
     */
    val outlineButtonDefault: @Composable t0_2.() -> Unit = {
        Text(
            text = stringResource(R.string.app_cancel_button),
            color = H_2.c,
            style = LocalAppTypography.current.button
        )
    }

    val outlineButtonIcon: @Composable t0_2.() -> Unit = {
        Text(
            text = stringResource(R.string.app_cancel_button),
            color = LocalAppColors.current.buttonContent,
            style = LocalAppTypography.current.button
        )
    }
}
