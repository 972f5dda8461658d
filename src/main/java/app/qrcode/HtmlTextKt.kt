/*
 * Renders rich text with tappable links. HtmlContent loads the AnnotatedString for resId via
 * annotatedStringResource and passes it to HtmlText, which applies an optional colour override and
 * reports the URL under a tap to onUrlClick.
 */
package app.qrcode

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import app.ui2.annotatedStringResource

@Composable
fun HtmlContent(
    resId: Int,
    modifier: Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle,
    onUrlClick: (String) -> Unit
) {
    HtmlText(
        htmlText = annotatedStringResource(resId),
        modifier = modifier,
        color = color,
        style = style,
        onUrlClick = onUrlClick
    )
}

@OptIn(ExperimentalTextApi::class)
@Composable
fun HtmlText(
    htmlText: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
    onUrlClick: (String) -> Unit
) {
    // Color.Unspecified keeps the style's own colour; any other value replaces it in a copied
    // style.
    val localStyle = if (color == Color.Unspecified) style else style.copy(color = color)

    // pos is the tapped character offset; the first URL annotation covering it supplies the URL,
    // and taps outside links do nothing.
    ClickableText(
        text = htmlText,
        modifier = modifier,
        style = localStyle,
        onClick = { pos ->
            htmlText.getUrlAnnotations(pos, pos).firstOrNull()?.let { annotation ->
                onUrlClick(annotation.item.url)
            }
        }
    )
}
