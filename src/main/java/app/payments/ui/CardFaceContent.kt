/*
 * Captures every argument of CardFace as a stored value and, when invoked as a two-argument
 * composable function, draws CardFace again with exactly those values, so the card is rebuilt with
 * the same icon, texts, colours, click handler and shape each time.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Restarts [CardFace] on recomposition.
 */
private class CardFaceContent(
    val vendorIcon: Painter,
    val label: String,
    val cardNumber: String,
    val expiryDate: String,
    val background: Color,
    val textColor: Color,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val cornerRadius: Float,
    val changed: Int
) : @Composable (Any?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Any?, flags: Int) {
        // Arguments go by position in CardFace's declared order, so any reordering of CardFace's
        // parameters must be mirrored here; CardFace declares no defaults, so all ten must be
        // passed.
        CardFace(
            vendorIcon,
            label,
            cardNumber,
            expiryDate,
            background,
            textColor,
            onClick,
            modifier,
            enabled,
            cornerRadius
        )
    }
}
