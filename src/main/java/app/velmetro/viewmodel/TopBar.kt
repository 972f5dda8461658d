/*
 * Draws one row, centred vertically, holding an optional icon button followed by the title.
 * Colours and text style come from the app theme's composition locals.
 */
package app.velmetro.viewmodel

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.velmetro.ui.NavIcon
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The fuel flow's top bar: a navigation icon that runs [onBackClick], then [title]. Without
 * [navIcon] only the title shows.
 */
@Composable
fun TopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    navIcon: NavIcon? = NavIcon.Back,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // With navIcon null the button is not composed at all, so the title moves to the row's
        // start and onBackClick can never fire.
        if (navIcon != null) {
            IconButton(onClick = onBackClick) {
                Icon(navIcon.image, contentDescription = null, tint = LocalAppColors.current.icon)
            }
        }
        // The title always shows, whether or not the icon does.
        Text(text = title, style = LocalAppTypography.current.toolbarTitle, color = LocalAppColors.current.textPrimary)
    }
}
