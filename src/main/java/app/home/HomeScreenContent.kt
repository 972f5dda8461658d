/*
 * Builds the home screen's lazy list content from the current user state, two feature flags and
 * the view model's feature registry. The returned lambda adds the fixed header, the optional
 * sign-in section, the service items, and then the registered features or a loading row. The order
 * of the item calls is the order on screen.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import app.ui.UiState

@Suppress("FunctionName")
internal fun HomeScreenContent(
    currentUser: UiState<CurrentUser?>,
    showMobility: Boolean,
    showTrailerRental: Boolean,
    viewModel: HomeViewModel
): LazyListScope.() -> Unit = {
    item(content = HomeScreenLambdas.emptyStateLambda)

    if (currentUser is UiState.Success && currentUser.data == null) {
        item(content = AuthSectionItems(viewModel))
    }

    item(content = HomeScreenLambdas.sectionTitleLambda)
    item(content = VelmetroItem(viewModel))
    item(content = WashItem(viewModel))

    if (showMobility) {
        item(content = MobilityItem(viewModel))
    }

    if (showTrailerRental) {
        item(content = TrailerRentalItem(viewModel))
    }

    item(content = HomeScreenLambdas.spacerLambda)

    with(viewModel.featureRegistry) {
        status.value // read first: once nothing is loading it sets loaded, which is read next
        if (loaded.value) {
            // Each feature takes one list item with 40dp of bottom padding. The list is already
            // sorted by the view model, so that order is kept here.
            items(items = features) { feature -> feature.Content(Modifier.padding(bottom = 40.dp)) }
        } else if (status.value == HomeScreenFeatureState.LOADING) {
            // If nothing is loaded and the status is not loading, no feature rows and no indicator
            // are added.
            item(content = HomeScreenLambdas.loadingLambda)
        }
    }
}
