/*
 * Turns the scope, context and UrlUseCase into a ShareAppAction and hands it to UpdateBanner as
 * the click handler.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.usecase.UrlUseCase
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ShareAppButtonContent(
    paddingValues: PaddingValues,
    scope: CoroutineScope,
    context: Context,
    sharer: UrlUseCase,
) {
    // The action is not remembered, so a new instance is created on each recomposition.
    val action = ShareAppAction(
        scope = scope,
        context = context,
        sharer = sharer,
    )
    UpdateBanner(
        paddingValues = paddingValues,
        onUpdateClick = action,
    )
}
