/*
 * Lays out the contents of a primary button as a `RowScope` extension. A QR-code icon is shown
 * only when not loading, next to a centred label. The label falls back to the `default_ok` string
 * resource when `text` is null.
 */
package app.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import se.q8.mobileapp.R
import theme.AppTypographyKey

/**
 * Primary action button content with optional leading icon.
 *
 * @param isLoading When true the icon is hidden.
 * @param text Button label; a default label is used when null.
 */
@Composable
fun RowScope.PrimaryButtonLambda(
    isLoading: Boolean,
    text: String?
) {
    // The 100dp minimum width stops short labels from shrinking the content. `spacedBy(10.dp,
    // CenterHorizontally)` centres the group and puts 10dp between icon and label, and when the
    // icon is hidden no gap is added.
    Row(
        modifier = androidx.compose.ui.Modifier
            .defaultMinSize(minWidth = 100.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // `Color.Unspecified` keeps the drawable's own colours instead of tinting it. A null
        // `contentDescription` makes accessibility services treat the icon as decorative.
        if (!isLoading) {
            Icon(
                painter = androidx.compose.ui.res.painterResource(
                    R.drawable.qrcode_icon
                ),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        // Only null falls back to `default_ok`, so an empty string shows an empty label.
        Text(
            text = text ?: stringResource(
                R.string.default_ok
            ),
            textAlign = TextAlign.Center,
            style = AppTypographyKey.current.button
        )
    }
}
