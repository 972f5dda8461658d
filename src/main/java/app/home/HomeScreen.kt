/*
 * Renders the home screen as a padded lazy column on a full-size themed surface. The list content
 * builder gets the current user state, the preview and edit flags and the view model.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.UiState
import theme.LocalAppColors
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/**
 * Home screen: asks every feature to refresh once and shows the home list
 * on a full-size surface.
 */
@Composable
public fun HomeScreen(
    viewModel: HomeViewModel,
    paddingValues: PaddingValues =
        PaddingValues(),
    isPreview: Boolean = false,
    isInEditMode: Boolean = false,
) {
    val currentUser: UiState<CurrentUser?> = viewModel.currentUserState.value
    // The constant key stops this from running again on recomposition; it runs again only if the
    // screen leaves composition and re-enters it.
    LaunchedEffect("refreshFeatures") {
        viewModel.featureRegistry.features.forEach { feature ->
            feature.reload(HomeScreenFeature.Reason.REFRESH)
        }
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = LocalAppColors.current.background,
    ) {
        // Bottom padding adds 16dp to the caller's bottom inset, so a 56dp bar gives 72dp, while
        // the top padding stays a fixed 80dp.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding =
                PaddingValues(
                    start = 16.dp,
                    top = 80.dp,
                    end = 16.dp,
                    bottom = paddingValues.calculateBottomPadding() + 16.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = HomeScreenContent(currentUser, isPreview, isInEditMode, viewModel),
        )
    }
}
