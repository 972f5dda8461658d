/*
 * Supplies the bullet list shown in the prompt and a narrower holder for the button pair.
 * BulletList reads a string array resource and renders each entry through BulletLine, while
 * WidthScaledBlock sizes its column from the screen width and places ButtonRow inside it.
 */
package app.push.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography
import se.q8.mobileapp.R

@Composable
internal fun BulletLine(text: String) {
    // Each line gets two spaces, a bullet and two spaces before the text, so "Scan" becomes "  •
    // Scan".
    Text(
        text = buildString { append("  \u2022  "); append(text) },
        style = AppTypography.current.body,
        color = AppColors.current.textSecondary
    )
}


@Composable
internal fun WidthScaledBlock(
    onContinueClick: () -> Unit,
    onSettingsClick: () -> Unit,
    modifier: Modifier,
    bottomPadding: PaddingValues
    ) {
    val scrollState = rememberScrollState()
    // The column width in dp is 62.5% of the screen width: a 400 dp wide screen gives a 250 dp
    // column.
    val scaledWidth = LocalConfiguration.current.screenWidthDp * 0.625f

    Surface(modifier = modifier, color = AppColors.current.surface) {
        // Padding follows verticalScroll, so the bottom inset space sits at the end of the
        // scrolled content rather than shrinking the viewport.
        Column(
            modifier = Modifier
                .width(scaledWidth.dp)
                .verticalScroll(scrollState)
                .padding(bottom = bottomPadding.calculateBottomPadding())
        ) {
            ButtonRow(
                onSettingsClick = onSettingsClick,
                onContinueClick = onContinueClick,
            )
        }
    }

}

@Composable
internal fun BulletList(spacing: Dp = 8.dp, modifier: Modifier = Modifier) {
    val bullets = LocalContext.current.resources.getTextArray(R.array.bullet_items)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        for (item in bullets) {
            // toString drops any styling from the resource entry, so each bullet is plain text; an
            // empty array gives an empty column.
            BulletLine(item.toString())
        }
    }
}
