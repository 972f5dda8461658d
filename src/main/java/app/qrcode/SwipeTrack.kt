package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.LocalAppColors
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

@Composable
fun drawTrack(
    modifier: Modifier,
    backgroundColor: Color = LocalAppColors.current.background,
    contentColor: Color = LocalAppColors.current.text,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Text inside the track takes the content color.
    ProvideTextStyle(TextStyle(color = contentColor)) {
        // background comes before clickable, so the ripple is drawn over the background color.
        Box(
            modifier = modifier
                .background(backgroundColor)
                .clickable(enabled = enabled && onClick != null) { onClick?.invoke() }
        ) {
            content()
        }
    }
}

/** The two resting places of the slider thumb. */
enum class SwipeState { Idle, Confirmed }

/**
 * Slide-to-confirm control with a draggable thumb on a horizontal track (ConfirmSlider.kt holds its
 * compiled form).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConfirmSlider(
    label: String,
    onConfirm: () -> Unit,
    modifier: Modifier,
    resetAfterConfirm: Boolean,
    enabled: Boolean = true,
    confirmThreshold: Float = 0.7f,
    @DrawableRes iconRes: Int = 2131231019,
) {
    // The same containerColor also tints the thumb icon, so icon and track always agree on the
    // enabled state.
    val containerColor = if (enabled) AppColors.current.accent else AppColors.current.disabled
    // Stored once and reused on later compositions. The 400f feeds both the anchored state and
    // the confirm effect.
    val velocityThreshold = remember { 400.0f }
    BoxWithConstraints(modifier = modifier.background(containerColor, CircleShape)) {
        val density = LocalDensity.current
        // Travel width is the box width minus 64. A 300 box leaves 236.
        val maxOffset = with(density) { (maxWidth - 64.dp).coerceAtLeast(1.dp).toPx() }
        // Thumb size starts from the box height minus 16. A 56 box gives 40.
        val thumbSize = (maxHeight - 16.dp).coerceAtLeast(32.dp)
        // The anchors follow the current track width.
        val anchors = DraggableAnchors(remember(maxOffset) { DraggableAnchorsInit(maxOffset) })
        // The state is built only on first composition and then kept. It takes the scaled
        // threshold and the constant velocity supplier.
        val anchoredState = remember {
            AnchoredDraggableState(
                initialValue = SwipeState.Idle,
                anchors = anchors,
                positionalThreshold = ScaledFloatLambda(confirmThreshold),
                velocityThreshold = ConstantFloatSupplier(velocityThreshold),
                snapAnimationSpec = spring(),
                decayAnimationSpec = exponentialDecay(),
            )
        }
        LaunchedEffect(anchors) { anchoredState.updateAnchors(anchors) }
        // With maxOffset 200 and offset 50 this gives 0.75. Offset 0 gives 1, and offsets at or
        // past 200 clamp to 0. It is the label alpha, so the label fades as the thumb moves.
        val labelAlpha = (1.0f - anchoredState.offset / maxOffset).coerceIn(0.0f, 1.0f)
        // Rerun whenever the thumb settles, with the current onConfirm and resetAfterConfirm (the
        // settled value: the current one changes halfway through the reset, which would cancel it).
        LaunchedEffect(anchoredState.settledValue, onConfirm, resetAfterConfirm) {
            SwipeResetEffect(anchoredState, onConfirm, resetAfterConfirm, velocityThreshold)
        }
        Text(
            text = label,
            modifier = Modifier.align(Alignment.Center),
            color = AppColors.current.primary.copy(alpha = labelAlpha),
            style = AppTypography.current.button,
        )
        // The thumb is filled with the primary color while its icon uses containerColor.
        Box(
            modifier = Modifier
                .offset(remember(anchoredState) { DraggableOffsetLambda(anchoredState) })
                .anchoredDraggable(
                    state = anchoredState,
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    startDragImmediately = anchoredState.isAnimationRunning,
                )
                .padding(8.dp)
                .background(AppColors.current.primary, CircleShape)
                .size(thumbSize),
        ) {
            // The icon is 28dp and centered in the thumb, tinted with containerColor.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(28.dp).align(Alignment.Center),
                tint = containerColor,
            )
        }
    }
}
