/*
 * Builds the navigation graph once per deep link scheme and hands it to OmniNavigationComponent;
 * padding reaches the graph through state holders rather than plain values.
 */
package app.nav

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import navigation.DestinationBuilderUseCase
import navigation.NavigationUseCase
import presentation.OmniNavigationComponent
import routes.TabGraph

/**
 * The navigation host under the bottom sheet layout, starting at the home tab: the top-level
 * screens get the scaffold's [padding], the nested screens and sheets the window's insets.
 */
@Composable
fun OmniAppBottomSheetContent(
    padding: PaddingValues,
    navController: NavHostController,
    navigateToDestination: DestinationBuilderUseCase,
    handleNavigationRequest: NavigationUseCase,
    androidDeepLinkScheme: String,
) {
    // remember keeps one holder for the composition, and apply writes the latest padding into it
    // on every recomposition, so the graph reads current padding.
    val paddingValues = remember { mutableStateOf(padding) }.apply { value = padding }
    // Read again on each recomposition, so the holder below follows the system bar sizes.
    val windowInsets = WindowInsets.systemBars.asPaddingValues()
    val windowPadding = remember { mutableStateOf(windowInsets) }.apply { value = windowInsets }
    // Keyed only on the scheme, so a padding change updates the holders without rebuilding the
    // graph.
    val graph = remember(androidDeepLinkScheme) { AppNavGraph(paddingValues, windowPadding, androidDeepLinkScheme) }

    OmniNavigationComponent(
        navController = navController,
        handleNavigationRequest = handleNavigationRequest,
        startDestination = TabGraph.Home,
        builder = graph,
    )
}
