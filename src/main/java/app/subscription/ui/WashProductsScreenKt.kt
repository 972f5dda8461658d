/*
 * Builds the purchased-products screen. PurchasedProductsRoute reads the list state and callbacks
 * from a WashViewModel resolved for the navigation back stack entry. PurchasedProductsScreen hands
 * that state to the QRCodeDisplayScreen wrapper and, in its content, stacks an optional migration
 * card, the product list, a purchase button, a help entry and a transfer image with 16 dp spacing.
 * ProductList gives the first product a different card from the rest. Every user action goes back
 * to the view model through the lambdas wired in the route.
 */
package app.subscription.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.R
import app.qrcode.BottomSpacer
import app.qrcode.OmniPrimaryButton as FilledActionButton
import app.qrcode.CollapsingToolbarScreen as QRCodeDisplayScreen
import app.qrcode.TopSpacer
import theme.AppTypographyKey
import app.ui2.defaultScreenPadding
import app.wash.PurchasedWashProduct as DataEvent
import app.wash.presentation.SheetButton
import app.wash.presentation.SheetImage
import wash.presentation.SheetButton as SheetText
import app.ui.UiState
import ui.UiText
import wash.presentation.WashDestination
import wash.presentation.WashViewModel
import org.koin.androidx.compose.koinViewModel
import navigation.viewModelStoreOwner

/**
 * Emits a title and then one card per product directly into the caller's layout without a
 * container of its own, so the parent Column's 16 dp spacing also applies between the title and
 * each card.
 */
@Composable
fun ProductList(products: List<DataEvent>, onProductClick: (DataEvent) -> Unit) {
    Text(
        text = stringResource(id = R.string.all_products),
        style = AppTypographyKey.current.title,
    )
    // With an empty list only the title is drawn. Each card's lambda captures its own product, so
    // onProductClick receives the tapped item.
    products.forEachIndexed { index, product ->
        // The first product uses its own card layout
        if (index == 0) {
            ProductCard(product = product, onClick = { onProductClick(product) })
        } else {
            ProductCardWithInfo(product = product, onClick = { onProductClick(product) })
        }
    }
}

/**
 * The default view model is resolved through Koin against the ViewModelStoreOwner returned for
 * navBackStackEntry.
 */
@Composable
fun PurchasedProductsRoute(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)),
) {
    // The system back gesture and the toolbar back lambda below both call handleBackClick with the
    // same destination and false, so the two back paths behave alike.
    BackHandler { viewModel.handleBackClick(WashDestination.ActivePurchasesDestination, false) }

    // A null result is replaced by a Loading state, so the screen always receives a non-null
    // UiState.
    val products = viewModel.getPurchasedProducts() ?: UiState.Loading()

    PurchasedProductsScreen(
        products = products,
        onBackClick = { viewModel.handleBackClick(WashDestination.ActivePurchasesDestination, false) },
        onNewPurchaseClick = viewModel::onBuyACarWashClicked,
        onHelpClick = viewModel::onHelpClick,
        onTransferClick = viewModel::transferWashProductsFromLegacyApp,
        onProductClick = viewModel::navigateToPurchasedWashProductDetails,
        showMigrationCard = viewModel.showMigrationCard.value,
        onDismissMigrationCard = viewModel::dismissMigrationCard,
        modifier = modifier,
    )
}

@Composable
fun PurchasedProductsScreen(
    products: UiState<List<DataEvent>>,
    onBackClick: () -> Unit,
    onNewPurchaseClick: () -> Unit,
    onHelpClick: () -> Unit,
    onTransferClick: () -> Unit,
    onProductClick: (DataEvent) -> Unit,
    showMigrationCard: Boolean,
    onDismissMigrationCard: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = defaultScreenPadding(),
) {
    // The content lambda receives the list carried by the products state; title and back handling
    // are passed through unchanged.
    QRCodeDisplayScreen(
        state = products,
        onBackClick = onBackClick,
        title = UiText.ResourceText(R.string.purchased_products),
        modifier = modifier,
        content = { list ->
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                TopSpacer()
                // When the flag is false no migration card is drawn. When it is true, the card
                // receives both the transfer and the dismiss callbacks, and its 24 dp bottom
                // padding adds to the column spacing.
                if (showMigrationCard) {
                    SheetButton(
                        onTransferClick,
                        onDismissMigrationCard,
                        Modifier.fillMaxWidth().padding(bottom = 24.dp),
                    )
                }
                // The content lambda's value is cast back to the product list type before it is
                // handed to ProductList.
                ProductList(products = list as List<DataEvent>, onProductClick = onProductClick)
                // The 48 dp spacer sits between two 16 dp column gaps, giving 16 + 48 + 16 = 80 dp
                // between the last card and the purchase button.
                Spacer(modifier = Modifier.height(48.dp))
                FilledActionButton(
                    onClick = onNewPurchaseClick,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                ) {
                    Text(text = stringResource(id = R.string.buy_car_wash))
                }
                // The 48 dp top padding stacks on the 16 dp column gap, leaving 64 dp above this
                // help element, which is centred horizontally.
                SheetText(
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = onHelpClick,
                )
                // SheetImage receives the same onTransferClick as the migration card, so the
                // transfer action stays reachable when the card is hidden.
                SheetImage(onTransferClick)
                BottomSpacer()
            }
        },
    )
}
