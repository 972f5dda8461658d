/*
 * Fits up to 14 raw characters into a space-separated mask and gives Compose the matching offset
 * mapping for the caret. format fills each x of the pattern in turn and copies the separators,
 * while both mapping functions shift offsets by one per separator passed, so the pattern and the
 * mapping must change together.
 */
package app.format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

object MaskFormatter {

    val config: FormatterConfig = FormatterConfig(
        formatPattern = "xxx xxx xxx x xxx x",
        offsetMapping = object : OffsetMapping {
            // Maps an offset in the formatted text back to the raw input.
            override fun transformedToOriginal(offset: Int): Int {
                // Subtracts one per separator before the offset, so 6 in "123 45" maps to 5;
                // offsets past 19 clamp to 14.
                return when {
                    offset <= 3 -> offset
                    offset <= 7 -> offset + 1 - 2
                    offset <= 11 -> offset + 2 - 4
                    offset <= 13 -> offset + 3 - 6
                    offset <= 17 -> offset + 4 - 8
                    offset <= 19 -> offset + 5 - 10
                    else -> 14
                }
            }

            // Maps an offset in the raw input to the formatted text.
            override fun originalToTransformed(offset: Int): Int {
                // Adds one per separator passed, so raw offset 5 maps to 6 and 14 maps to 19, the
                // pattern length.
                return when {
                    offset <= 2 -> offset
                    offset <= 5 -> offset - 1 + 2
                    offset <= 8 -> offset - 2 + 4
                    offset <= 9 -> offset - 3 + 6
                    offset <= 12 -> offset - 4 + 8
                    offset <= 14 -> offset - 5 + 10
                    else -> 19
                }
            }
        }
    )

    fun format(text: String): TransformedText {
        val limited = if (text.length >= 14) {
            text.substring(startIndex = 0, endIndex = 14)
        } else {
            text
        }

        val output = StringBuilder()
        var nextCharIndex = 0

        for (index in config.formatPattern.indices) {
            val ch = config.formatPattern[index]
            if (ch == 'x') {
                // A separator reached before the input runs out is still appended, so "123"
                // becomes "123 ".
                if (nextCharIndex >= limited.length) break
                output.append(limited[nextCharIndex])
                nextCharIndex++
            } else {
                output.append(ch)
            }
        }

        return TransformedText(
            AnnotatedString(output.toString()),
            config.offsetMapping
        )
    }
}
