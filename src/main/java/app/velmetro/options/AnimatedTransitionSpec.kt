/*
 * Defines the slide used between stepper steps. The incoming step enters from below and the
 * outgoing step leaves through the top, both moving upward.
 */
package app.velmetro.options

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import app.velmetro.ui.VelmetroStep

object AnimatedTransitionSpec : (AnimatedContentTransitionScope<VelmetroStep>) -> ContentTransform {
    override fun invoke(
        transitionScope: AnimatedContentTransitionScope<VelmetroStep>
    ): ContentTransform {
        // Both lambdas receive the content's full height: for a height of 800, the new content
        // starts at +800 and the old ends at -800.
        return slideInVertically(
            initialOffsetY = ToIntMapper
        ) togetherWith slideOutVertically(
            targetOffsetY = NegateMapper
        )
    }
}
