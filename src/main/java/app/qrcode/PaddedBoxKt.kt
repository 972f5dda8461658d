package app.qrcode

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renders the [progress] dependent content inside a BoxWithConstraints.
 */
@Composable
fun PaddedBox(
    progress: Float,
    modifier: Modifier,
) {
    val boxModifier = modifier.height(5.dp)

    // progress goes only to the content lambda. The parent's minimum constraints are not
    // forced onto the children.
    BoxWithConstraints(
        modifier = boxModifier,
        propagateMinConstraints = false,
        content = BoxWithConstraintsLambda(progress)
    )
}
