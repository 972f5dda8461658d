/*
 * Draws the maintenance content on a full-size white surface. Because it is an
 * AnimatedVisibilityScope extension, AnimatedMaintenanceContent calls it from inside its
 * AnimatedVisibility block.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun AnimatedVisibilityScope.VisibilityScopeContent(
    modifier: Modifier,
    paddingValues: PaddingValues,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = Color.White,
    ) {
        // Only the padding is forwarded, so MaintenanceContent keeps its default modifier.
        MaintenanceContentLambda(paddingValues)
    }
}
