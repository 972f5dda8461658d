package app.qrcode

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

/**
 * Transition spec for the header title alignment: a spring with default parameters.
 */
val DefaultInsetsFactory: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
    { spring() }
