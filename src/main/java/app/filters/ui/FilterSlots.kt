/*
 * Provides reusable row-scoped composable slots for filter screens: a select button label, a 24 dp
 * filter badge icon and an apply-filters primary button label. The labels take the button text
 * style from LocalAppTypography, and the icon takes its tint from LocalAppColors. Each slot
 * therefore follows the theme values provided wherever it is composed.
 */
package app.filters.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.q8.mobileapp.R

import theme.LocalAppColors
import theme.LocalAppTypography

object FilterSlots {

    val buttonSlot: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.select),
            style = LocalAppTypography.current.button
        )
    }

    /**
     * With a null content description, accessibility services treat the icon as decorative.
     */
    val badgeSlot: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_filter_new),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LocalAppColors.current.iconTint
        )
    }

    val primaryButtonSlot: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.apply_filters),
            style = LocalAppTypography.current.button
        )
    }
}
