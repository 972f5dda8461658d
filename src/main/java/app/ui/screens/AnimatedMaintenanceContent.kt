/*
 * Hosts the maintenance surface inside AnimatedVisibility with fade transitions, with visibility
 * held at true.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

@Composable
internal fun AnimatedMaintenanceContent(
    modifier: Modifier,
    paddingValues: PaddingValues,
) {
    AnimatedVisibility(
        visible = true,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // This lambda supplies the AnimatedVisibilityScope receiver that VisibilityScopeContent
        // requires.
        VisibilityScopeContent(modifier, paddingValues)
    }
}
