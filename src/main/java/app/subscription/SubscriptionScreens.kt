/*
 * Shows the details of the active wash product and lets the user start a purchase.
 * SubscriptionScreen gets the purchase and wash view models for the navigation entry and reads the
 * active product from the wash view model. It then logs a details-viewed event and passes the back
 * and purchase actions to SubscriptionContent. PlanDetails is a separate layout: a top bar, a
 * scrolling block of product text and a button fixed at the bottom.
 */
package app.subscription

import app.common.compose.TrackEvent as ComponentEndHelper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.qrcode.BottomSpacer
import app.qrcode.OmniPrimaryButton as PrimaryButton
import app.velmetro.viewmodel.TopBar
import app.qrcode.TopSpacer
import app.events3.WashEvent
import app.wash.WashProduct
import org.koin.androidx.compose.koinViewModel
import navigation.viewModelStoreOwner
import theme.AppColors
import theme.AppTypography
import wash.presentation.SheetText as CaptionTag
import se.q8.mobileapp.R
import wash.presentation.PurchaseWashProductViewModel
import wash.presentation.WashViewModel

@Composable
public fun SubscriptionScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier,
    purchaseViewModel: PurchaseWashProductViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)),
    washViewModel: WashViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
) {
    // 1. Initialize ViewModels (always resolved for navBackStackEntry, the passed ones are not used)
    val purchaseVm = koinViewModel<PurchaseWashProductViewModel>(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
    // Both ViewModels are scoped to the entry's graph, so they live as long as the car-wash graph
    // and are the same instances the graph's other screens get.
    val washVm = koinViewModel<WashViewModel>(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))

    // With no active product the function returns before tracking, the back handler and any
    // content, so nothing is drawn.
    val activeProduct = washVm.activeWashState.value ?: return

    // 2. Analytics Tracking
    ComponentEndHelper(WashEvent.ProductDetailsViewed(activeProduct), null)

    // 3. System Back Button Logic
    BackHandler(enabled = true) {
        // The handler is always enabled, so a system back press calls returnToEntryPoint, the same
        // action as onBackClick, and skips the default back handling.
        washVm.returnToEntryPoint()
    }

    // 4. Map actions to Compose Lambdas
    SubscriptionContent(
        modifier = modifier,
        product = activeProduct,
        onGetStartedClick = {
            purchaseVm.purchase(activeProduct, washVm)
        },
        onBackClick = {
            washVm.returnToEntryPoint()
        }
    )
}

/**
 * Holds no state: everything it shows comes from the product and the two callbacks.
 */
@Composable
public fun SubscriptionContent(
    modifier: Modifier,
    product: WashProduct,
    onGetStartedClick: () -> Unit,
    onBackClick: () -> Unit
) {
    Surface(
        modifier = modifier,
        contentColor = AppColors.current.background
    ) {
        // RatingDialogContent returns a composable lambda, and the trailing () calls it at once as
        // the Surface's content.
        RatingDialogContent(product, onGetStartedClick, onBackClick)()
    }
}

/**
 * scrollState defaults to a remembered state, so a caller can pass its own to read or control the
 * scroll position.
 */
@Composable
public fun PlanDetails(
    modifier: Modifier,
    scrollState: ScrollState = rememberScrollState(),
    name: String,
    regularPrice: String,
    title: String?,
    caption: String?,
    description: String,
    onGetStartedClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // The modifier passed to PlanDetails applies to this outer column, which stacks the top bar,
    // the scrolling block, a spacer, the button and the bottom spacer.
    Column(modifier = modifier) {
        // The title is empty, so the bar only provides the back action wired to onBackClick.
        TopBar(
            title = "",
            onBackClick = onBackClick
        )

        // weight(1f) gives this block all the height the fixed items leave over. Only the text
        // scrolls, and the button stays at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            TopSpacer()
            // Without a caption the tag is skipped, and the name follows the top spacer with only
            // its own 16dp top padding.
            if(caption != null)
                CaptionTag(caption)
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = name,
                style = AppTypography.current.title
            )

            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = regularPrice,
                    style = AppTypography.current.subtitle
                )
            }

            // A fixed label above the description, read from a string resource.
            Text(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(2131887270),
                style = AppTypography.current.label
            )

            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = description,
                color = AppColors.current.description,
                style = AppTypography.current.body
            )
        }

        Spacer(Modifier.height(40.dp))

        // The button is 56dp tall and fills the width inside 16dp of side padding. A tap calls
        // onGetStartedClick.
        PrimaryButton(
            onGetStartedClick,
            Modifier
                .height(56.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.get_started))
        }

        BottomSpacer()
    }
}
