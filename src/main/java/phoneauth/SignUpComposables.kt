/*
 * Provides the contents of the two phone buttons on the sign-up/log-in sheet: a sign-up label for
 * the filled button and a log-in label for the outline button. Each pairs a 16 dp phone icon with
 * text in the label style, 8 dp apart. The filled button's content is tinted onPrimary and the
 * outline button's content is tinted primary.
 */
package phoneauth

import se.q8.mobileapp.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.LocalAppTypography as AppThemeKey
import theme.AppColors

internal object SignUpComposables {
    val signUpStyle: @Composable (RowScope.() -> Unit) =
        {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.ic_phone_20),
                    contentDescription = null,
                    tint = AppColors.current.onPrimary,
                )
                androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.phoneAuth_signup),
                    color = AppColors.current.onPrimary,
                    style = AppThemeKey.current.label,
                )
            }
        }

    val signUpOutlineStyle: @Composable (RowScope.() -> Unit) =
        {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.ic_phone_outline_20),
                contentDescription = null,
                tint = AppColors.current.primary,
            )
            androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.phoneAuth_login),
                color = AppColors.current.primary,
                style = AppThemeKey.current.label,
            )
        }
}
