package app.qrcode

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** Spring transition spec for [Dp] values using the Dp visibility threshold. */
internal val ThemeSpacingLambda: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Dp> = {
    spring(visibilityThreshold = Dp.VisibilityThreshold)
}
