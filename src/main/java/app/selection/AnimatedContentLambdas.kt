/*
 * Adapts SelectionIndicator to AnimatedContent's content slot and ignores the animation scope
 * receiver.
 */
package app.selection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

val animatedContentLambda: @Composable AnimatedContentScope.(Boolean) -> Unit = { booleanValue ->
    SelectionIndicator(booleanValue)
}
