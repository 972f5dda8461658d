package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors

/** Rounded track filling the box, with a bar covering [fraction] of the maximum width. */
internal fun BoxWithConstraintsLambda(fraction: Float): @Composable BoxWithConstraintsScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                AppColors.current.progressBarColor,
                RoundedCornerShape(100)
            )
    )
    Box(
        modifier = Modifier
            .width(maxWidth * fraction)
            .fillMaxHeight()
            .background(
                AppColors.current.onSurface,
                RoundedCornerShape(100)
            )
    )
}
