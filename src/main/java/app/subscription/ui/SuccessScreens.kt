/*
 * Shows the confirmation after a car-wash product is bought. SuccessRoute reads the selected
 * product and the final price from the purchase view model shared across the car-wash graph, turns
 * missing values into defaults, and passes plain values and callbacks to SuccessContent, which
 * holds no view model itself. The close icon and the system back press both go to the wash view
 * model, while the receipt and help clicks go to the purchase view model.
 */
package app.subscription.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.qrcode.LabelButton
import se.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import navigation.viewModelStoreOwner
import theme.LocalAppColors
import theme.LocalAppTypography
import wash.presentation.PurchaseWashProductViewModel
import wash.presentation.WashViewModel

/**
 * Declared on ColumnScope so that align can center the button inside the calling Column; the only
 * caller here passes enabled as true.
 */
@Composable
private fun ColumnScope.HelpLink(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    LabelButton(
        modifier =
            Modifier.padding(top = 24.dp)
                .align(Alignment.CenterHorizontally),
        text = stringResource(R.string.car_wash_purchase_success_how_it_works),
        onClick = onClick,
        enabled = enabled,
    )
}

/**
 * Both view models come from the car-wash graph's store: every route of the graph shares these
 * instances and their state.
 */
@Composable
internal fun SuccessRoute(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    purchaseViewModel: PurchaseWashProductViewModel =
        koinViewModel(
            viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry),
        ),
    washViewModel: WashViewModel =
        koinViewModel(
            viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry),
        ),
) {
    // Consumes the system back press while this route is composed and sends it to the same
    // closeSuccessScreen call as the close icon.
    BackHandler {
        washViewModel.closeSuccessScreen()
    }

    val productName = purchaseViewModel.selectedProduct.value?.name.orEmpty()
    // Falls back to 0.0 when the price state is null or getOrNull yields null, so the card still
    // renders with a zero total.
    val finalPrice = purchaseViewModel.finalPriceState.value?.getOrNull()?.amount ?: 0.0
    // Without a selected product the original price becomes 0.0 and the currency "-"; each value
    // reads selectedProduct.value on its own.
    val originalPrice = purchaseViewModel.selectedProduct.value?.price ?: 0.0
    val productCurrency = purchaseViewModel.selectedProduct.value?.currency ?: "-"

    SuccessContent(
        productName = productName,
        totalPrice = finalPrice,
        originalPrice = originalPrice,
        currency = productCurrency,
        onClose = washViewModel::closeSuccessScreen,
        onViewReceiptClick = purchaseViewModel::onViewReceiptClick,
        onHowItWorksClick = purchaseViewModel::onHelpClick,
        modifier = modifier,
    )
}

@Composable
private fun SuccessContent(
    productName: String,
    totalPrice: Double,
    originalPrice: Double,
    currency: String,
    onClose: () -> Unit,
    onViewReceiptClick: () -> Unit,
    onHowItWorksClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Surface(
        modifier = modifier,
    ) {
        // The bottom padding comes after verticalScroll, so it sits inside the scrolled content
        // and scrolls with it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(bottom = 16.dp),
        ) {
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            // Only this inner column gets horizontal padding; the close icon and the receipt
            // button outside it are not inset.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                ExpandablePurchasedProductCard(
                    totalPrice = totalPrice,
                    originalPrice = originalPrice,
                    productName = productName,
                    currency = currency,
                )

                InfoText(text = stringResource(R.string.car_wash_purchase_successful_message))

                HelpLink(
                    enabled = true,
                    onClick = onHowItWorksClick,
                )
            }
            TextButton(
                onClick = onViewReceiptClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.car_wash_view_receipt))
            }
        }
    }
}

/**
 * Always draws the fixed thank-you heading first, then the given text as a centered body paragraph
 * in the secondary text color, 16dp below.
 */
@Composable
private fun InfoText(
    text: String,
) {
    Text(
        text = stringResource(R.string.car_wash_thank_you),
        style = LocalAppTypography.current.heading,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
    Text(
        text = text,
        style = LocalAppTypography.current.body,
        color = LocalAppColors.current.textSecondary,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        textAlign = TextAlign.Center,
    )
}
