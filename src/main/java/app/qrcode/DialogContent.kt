package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

/** Right triangle with its right angle in the bottom-left corner, used for the accent. */
val lineShape = GenericShape { size, _ ->
    lineTo(size.width, size.height)
    // The path starts at the top-left origin; after this point it closes back there, so the right
    // angle sits bottom-left.
    lineTo(0f, size.height)
}

/**
 * Content container for dialogs.
 * Renders content in a column with an optional triangular accent above it ([enabled]),
 * applying a background, rounded corners and paddings.
 *
 * @param modifier Outer modifier applied to the root column.
 * @param color Background color for the container and accent.
 * @param enabled Whether the accent is shown and removes the top-left corner radius.
 * @param startPadding Vertical padding of the content.
 * @param horizontalPadding Horizontal padding of the content.
 * @param content Slot for the container content.
 */
@Composable
fun drawDialogContent(
    modifier: Modifier,
    color: Color = AppColors.current.background,
    enabled: Boolean = true,
    startPadding: Dp = 16.dp,
    horizontalPadding: Dp = 16.dp,
    content: @Composable BoxScope.() -> Unit
) {
    // Corner radius for the container, separate from the content paddings passed in.
    val commonPadding = 16.dp

    Column(
        modifier = modifier
    ) {
        // Leading accent above the content container
        if (enabled) {
            // This 14x8dp accent sits directly above the container's square top-left corner, so
            // its bottom edge joins the container with no rounded gap.
            Box(
                modifier = Modifier
                    .size(width = 14.dp, height = 8.dp)
                    .background(color = color, lineShape)
            )
        }
        // Content container with background; only top-left is square when enabled
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = color,
                    shape = RoundedCornerShape(
                        topStart = if (enabled) 0.dp else commonPadding,
                        topEnd = commonPadding,
                        bottomEnd = commonPadding,
                        bottomStart = commonPadding
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding sits inside the background box, so the colour and rounded corners still
            // cover the padded area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding, vertical = startPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // The content runs in the inner box's scope, so its alignment is relative to the
                // padded area.
                content()
            }
        }
    }
}
