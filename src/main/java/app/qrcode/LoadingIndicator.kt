package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * Shape with rounded top corners: the shape of the bottom sheets.
 */
val BottomSheetShape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)

/** A spinner in the progress colour, centred in the width it is given. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = LocalAppColors.current.progressBarColor)
    }
}

/**
 * Shows a placeholder box while [isLoading] is true.
 */
@Composable
fun showLoading(
    isLoading: Boolean
) {
    // Nothing is composed while not loading, so the box takes no space.
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxWidth().height(1.dp)
        )
    }
}

/**
 * Fills the receiver with the theme background in [BottomSheetShape] and clips it to that shape.
 */
fun Modifier.loadingModifier(): Modifier {
    // composed reads LocalAppColors where the modifier is applied, so the color follows the theme
    // at that point rather than at creation.
    return composed(inspectorInfo = NoInspectorInfo) {
        val indicatorColor = LocalAppColors.current.background
        val spec = BottomSheetShape
        // The same indicatorSpec shape goes to both calls, keeping the background corners and the
        // outer shape identical.
        this.background(
            indicatorColor,
            spec
        ).clip(spec)
    }
}
