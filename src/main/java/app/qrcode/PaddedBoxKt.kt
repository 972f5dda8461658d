/*
 * Lays out a 5 dp tall BoxWithConstraints whose content comes from BoxWithConstraintsLambda built
 * with widthFraction.
 */
package app.qrcode

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renders the [widthFraction] dependent content inside a BoxWithConstraints.
 */
@Composable
fun PaddedBox(
    widthFraction: Float,
    content: Modifier,
) {
    // The fixed height is appended after the caller's modifier chain.
    val modifier = content.height(5.dp)

    BoxWithConstraints(
        modifier = modifier,
        propagateMinConstraints = false,
        content = BoxWithConstraintsLambda(widthFraction)
    )
}
