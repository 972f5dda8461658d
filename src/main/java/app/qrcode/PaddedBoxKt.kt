package app.qrcode

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders the [widthFraction] dependent content inside a BoxWithConstraints.
 */
@Composable
fun PaddedBox(
    widthFraction: Float,
    content: Modifier,
) {
    val modifier = g_2.b(content, 5)

    // widthFraction goes only to the content lambda. The parent's minimum constraints are not
    // forced onto the children.
    BoxWithConstraints(
        modifier = modifier,
        propagateMinConstraints = false,
        content = BoxWithConstraintsLambda(widthFraction)
    )
}
