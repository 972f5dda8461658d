package app.payments.format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/**
 * Shows a licence plate with a space between its leading letters and the rest, so "ABC123" reads
 * "ABC 123"; the typed text itself stays as it is. A plate without both parts is shown unchanged.
 */
fun formatPlateNumber(text: AnnotatedString): TransformedText {
    val letters = text.text.takeWhile { it.isLetter() }.length
    if (letters == 0 || letters == text.length) return TransformedText(text, OffsetMapping.Identity)
    val shown = buildAnnotatedString {
        append(text.subSequence(0, letters))
        append(' ')
        append(text.subSequence(letters, text.length))
    }
    return TransformedText(shown, object : OffsetMapping {
        override fun originalToTransformed(offset: Int) = if (offset <= letters) offset else offset + 1
        override fun transformedToOriginal(offset: Int) = if (offset <= letters) offset else offset - 1
    })
}
