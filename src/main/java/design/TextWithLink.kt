/*
 * Lays out a plain text and a tappable link on one row, each with its own style and colour. Only
 * the link takes clicks and, when asked, an underline.
 */
package design

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/** A text followed by a link, e.g. "or Sign up", the link calling [onLinkClick]. */
@Composable
fun TextWithLink(
    text: String,
    linkText: String,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
    underlineLink: Boolean = false,
    textStyle: TextStyle,
    textColor: Color,
    linkStyle: TextStyle,
    linkColor: Color,
) {
    // Vertical centring keeps a link with a larger style in line with the text.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The appended space separates the two texts, so callers pass text without a trailing
        // space.
        Text(text = "$text ", style = textStyle, color = textColor)
        // The clickable sits on the link alone, so taps on the plain text do nothing.
        Text(
            text = linkText,
            modifier = Modifier.clickable(onClick = onLinkClick),
            style = linkStyle,
            color = linkColor,
            textDecoration = if (underlineLink) TextDecoration.Underline else null,
        )
    }
}
