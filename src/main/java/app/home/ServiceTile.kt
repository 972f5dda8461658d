package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.OmniSection

/**
 * Compact service tile on the home screen; tapping it runs [onClick].
 */
@Composable
fun ServiceTile(
    titleRes: Int,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The whole row is the click target, and no divider is drawn below the tile.
    OmniSection(
        modifier = modifier,
        showDivider = false,
        content = OmniSectionContent(onClick, iconRes, titleRes),
    )
}
