package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ArrowIcon
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Content of a service tile: a clickable row with the icon, the title and a trailing arrow.
 *
 * @param onClick Called when the row is tapped.
 * @param iconRes Drawable resource of the icon.
 * @param titleRes String resource of the title.
 */
fun OmniSectionContent(
    onClick: () -> Unit,
    iconRes: Int,
    titleRes: Int,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 12.dp)
                .padding(start = 12.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative. Its contentDescription is null, so accessibility services read
        // only the title.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
        )
        val text =
            stringResource(titleRes)
        // weight(1f) gives the title the width left after the 120 dp icon and the arrow, which
        // pushes the arrow to the trailing edge.
        Text(
            text = text,
            modifier = Modifier.padding(start = 24.dp, end = 16.dp).weight(1f),
            color = LocalAppColors.current.text,
            style = LocalAppTypography.current.body,
        )
        // The arrow takes its tint from the theme colors, like the title text.
        ArrowIcon(tint = LocalAppColors.current.icon)
    }
}
