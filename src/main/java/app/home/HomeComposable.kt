/*
 * Returns the navigation content for home: it gets the HomeViewModel through Koin and renders
 * HomeScreen with the padding read from the given state.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.compose.koinViewModel

fun HomeComposable(
    paddingState: State<PaddingValues>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: HomeViewModel = koinViewModel()
    HomeScreen(viewModel, paddingState.value)
}
