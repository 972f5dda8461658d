/*
 * Draws the share-app banner on a full-size white surface inside an AnimatedVisibilityScope. The
 * scope, context and UrlUseCase pass unchanged to ShareAppButtonContent, which wires them into the
 * update button's click action.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.usecase.UrlUseCase
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AnimatedVisibilityScope.ShareAppAnimatedContent(
    modifier: Modifier,
    paddingValues: PaddingValues,
    scope: CoroutineScope,
    context: Context,
    sharer: UrlUseCase,
) {
    // The caller's modifier is extended with fillMaxSize, so the surface fills whatever bounds it
    // receives.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = Color.White,
    ) {
        ShareAppButtonContent(
            paddingValues = paddingValues,
            scope = scope,
            context = context,
            sharer = sharer,
        )
    }
}
