/*
 * Holds the text, modifier, padding and optional style for CardEditContent and, when invoked,
 * draws it again with those stored values.
 */
package app.payments.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts [CardEditContent] on recomposition.
 */
private class CardFieldContent(
    val text: String,
    val modifier: Modifier,
    val contentPadding: PaddingValues,
    val textStyle: CardFieldStyle?,
    val changed: Int
) : @Composable (Any?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Any?, flags: Int) {
        // textStyle is passed through as stored, including null.
        CardEditContent(text, modifier, contentPadding, textStyle)
    }
}
