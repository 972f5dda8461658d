/*
 * Wraps the share-app banner in AnimatedVisibility with fade transitions, with visibility fixed at
 * true. Every argument is passed through to ShareAppAnimatedContent.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.usecase.UrlUseCase
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

@Composable
internal fun ShareAppAnimatedVisibility(
    modifier: Modifier,
    paddingValues: PaddingValues,
    scope: CoroutineScope,
    context: Context,
    sharer: UrlUseCase,
) {
    AnimatedVisibility(
        visible = true,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // ShareAppAnimatedContent is an AnimatedVisibilityScope extension, so it can be called
        // only from inside this content lambda.
        ShareAppAnimatedContent(
            modifier = modifier,
            paddingValues = paddingValues,
            scope = scope,
            context = context,
            sharer = sharer,
        )
    }
}
