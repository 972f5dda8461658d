/*
 * Draws a row with a title that fills the spare width and, at the end, a tappable accent-coloured
 * label followed by a right-arrow icon. ActionCard does the layout and passes its click handler to
 * ActionButton as a clickable modifier. ActionButton draws the label and the arrow. Colours and
 * text styles come from the composition locals for the app theme, so both composables must run
 * inside a tree that provides them.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun ActionCard(
    title: String,
    actionButton: String,
    onActionButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the outer row, so any padding or size set by the caller
    // applies to the whole card.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = LocalAppTypography.current.title,
            modifier = Modifier
                .weight(1f)
        )
        ActionButton(
            actionButton,
            Modifier.clickable(onClick = onActionButtonClick))
    }
}

@Composable
fun ActionButton(text: String, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = LocalAppColors.current.accent,
            style = LocalAppTypography.current.button
        )
        Icon(
            painter = painterResource(R.drawable.ic_right_arrow),
            contentDescription = null,
            tint = LocalAppColors.current.accent
        )
    }
}
