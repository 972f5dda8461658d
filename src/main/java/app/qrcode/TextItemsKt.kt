/*
 * Renders lists of rich text, either with circular number badges or with small dot bullets.
 * TextArrayList loads a text array from resources and passes it to TextList. TextList stacks one
 * row per item, 16dp apart, and picks the row type from bulleted. Each row converts its
 * CharSequence to an AnnotatedString before drawing it.
 */
package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import theme.LocalAppColors as LocalColors
import theme.LocalAppTypography as LocalTypography
import androidx.compose.ui.graphics.Color
import app.ui2.toAnnotatedString

@Composable
fun NumberedTextRow(index: Int, text: CharSequence, modifier: Modifier = Modifier, spacing: Float) {
    Row(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalAlignment = Alignment.Top) {
        Box(modifier = Modifier.size(24.dp).background(LocalColors.current.accent, CircleShape)) {
            Text(
                text = (index + 1).toString(),
                color = LocalColors.current.numberText,
                modifier = Modifier.align(Alignment.Center),
                style = LocalTypography.current.label
            )
        }
        Text(text = text.toAnnotatedString(Color.Unspecified, Color.Unspecified), color = LocalColors.current.bodyText, style = LocalTypography.current.body)
    }
}

@Composable
fun TextRow(text: CharSequence, modifier: Modifier = Modifier, spacing: Float) = Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
    ListBullet()
    // Here spacing becomes start padding on the text rather than row arrangement, so spacing = 16f
    // leaves 16dp between the bullet and the text.
    Text(text = text.toAnnotatedString(Color.Unspecified, Color.Unspecified), modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically).padding(start = spacing.dp), style = LocalTypography.current.body)
}

@Composable
fun TextArrayList(arrayRes: Int, modifier: Modifier = Modifier, spacing: Float = 16f, bulleted: Boolean = false) = TextList(LocalContext.current.resources.getTextArray(arrayRes), modifier, spacing, bulleted)

@Composable
fun TextList(sequences: Array<CharSequence>, modifier: Modifier, spacing: Float, bulleted: Boolean) = Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start, modifier = modifier) {
    // spacing only sets the gap between the marker and the text inside each row. The gap between
    // rows stays fixed at 16dp.
    if (bulleted) sequences.forEach { TextRow(it, spacing = spacing) }
    else sequences.forEachIndexed { index, charSequence -> NumberedTextRow(index, charSequence, spacing = spacing) }
}

/** The bullet of a [TextRow]: a small dot in the accent colour. */
@Composable
fun ListBullet() = Box(modifier = Modifier.padding(top = 8.dp).size(6.dp).background(LocalColors.current.accent, CircleShape))
