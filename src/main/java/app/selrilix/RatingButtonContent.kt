/*
 * Supplies the label lambdas for the rating sheet's two buttons. The primary one shows the
 * rate-app string. The outline one shows the later string in the theme's accent color. Each is a
 * stored val that forwards to a private object's composable, so the same lambda instance is handed
 * out on every use.
 */
package app.selrilix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import theme.LocalAppColors

object RatingButtonContent {
    val primaryButtonComposable: @Composable RowScope.() -> Unit = {
        OmniPrimaryButtonContent.Content()
    }

    val outlineButtonComposable: @Composable RowScope.() -> Unit = {
        OmniOutlineButtonContent.Content()
    }

    private object OmniPrimaryButtonContent {
        @Composable
        fun Content() {
            Text(text = stringResource(R.string.rating_rate_app))
        }
    }

    private object OmniOutlineButtonContent {
        @Composable
        fun Content() {
            Text(
                text = stringResource(R.string.rating_later),
                color = LocalAppColors.current.accent
            )
        }
    }
}
