/*
 * Holds reusable composable row contents: a text label for a primary button and a small tinted
 * icon for a badge, both loaded from app resources.
 */
package app.vouchers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

object ComposeLambdas {

    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = 2131887215
            )
        )
    }

    /**
     * The icon has no content description, so accessibility services skip it, and its tint follows
     * the theme's current primary text color.
     */
    val badgeLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(
                id = 2131230891
            ),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = LocalAppColors.current.textPrimary
        )
    }
}
