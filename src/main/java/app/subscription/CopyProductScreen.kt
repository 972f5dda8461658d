package app.subscription

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.qrcode.CollapsingToolbarScreen
import app.ui.UiState
import app.ui2.defaultScreenPadding
import app.wash.AvailableWashProducts
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import ui.UiText
import wash.presentation.WashViewModel

/**
 * The car wash offers of the nearest wash station, as WashViewModel.openWashOffers loads them: a
 * product opens its details, "View locations" the wash's help; back and the toolbar's arrow leave
 * as WashViewModel.handleBackClick decides for the offers.
 */
@Composable
fun CopyProductScreen(modifier: Modifier, navBackStackEntry: NavBackStackEntry) {
    val viewModel = koinViewModel<WashViewModel>(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
    BackHandler(onBack = BackNavigationAction(viewModel))
    CollapsingToolbarScreen(
        state = viewModel.loadingState.value ?: UiState.Loading(),
        onBackClick = CloseNavigationAction(viewModel),
        title = UiText.ResourceText(R.string.wash_car),
        modifier = modifier,
    ) { products ->
        // The filter bar stays off here, so its sorting callback is never called.
        ProductsPanelContent(defaultScreenPadding(), false, ProductDetailsNavigator(viewModel), viewModel::onHelpClick, BackNavigationAction(viewModel), {})(products as AvailableWashProducts)
    }
}
