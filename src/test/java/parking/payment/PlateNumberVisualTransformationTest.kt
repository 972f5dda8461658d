/*
 * Checks that PlateNumberVisualTransformation puts a space between a plate's leading letters and
 * the rest, maps cursor offsets across it, and adds nothing to all-letter or all-digit text.
 */
package parking.payment

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class PlateNumberVisualTransformationTest {
    @Test
    fun aSpaceSeparatesThePlatesLettersFromTheRestAndTheCursorFollowsIt() {
        val shown = PlateNumberVisualTransformation.filter(AnnotatedString("ABC12D"))
        assertEquals("ABC 12D", shown.text.text)
        // The space sits at index 3 of "ABC 12D", so original offsets past 3 move one place right:
        // 4 becomes 5 and 6 becomes 7.
        assertEquals(listOf(0, 3, 5, 7), listOf(0, 3, 4, 6).map(shown.offsetMapping::originalToTransformed))
        // Offset 4, just after the space, maps back to 3, the same as 3; offsets 5 and 7 each lose
        // one.
        assertEquals(listOf(0, 3, 3, 4, 6), listOf(0, 3, 4, 5, 7).map(shown.offsetMapping::transformedToOriginal))

        assertEquals("ABC", PlateNumberVisualTransformation.filter(AnnotatedString("ABC")).text.text)
        assertEquals("123", PlateNumberVisualTransformation.filter(AnnotatedString("123")).text.text)
    }
}
