/*
 * Renders the body for one purchased wash product as a composable lambda that takes that product.
 * A padded Column runs top to bottom: top inset, a plan-specific section, a spacer, the action
 * button, an underlined details link, an optional cancel link and the bottom inset. Callbacks are
 * fixed at construction. Those needing the product are wrapped in remembered lambdas keyed on
 * callback and product, so they are rebuilt only when either changes.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import wash.presentation.SheetButton
import app.payments.model.CardModel
import app.ui.UiState
import app.qrcode.BottomSpacer as BottomInsetSpacer
import app.qrcode.TopSpacer as TopInsetSpacer
import app.wash.PurchasedWashProduct as ProductState
import app.wash.SubscriptionPlan
import theme.LocalAppColors
import theme.LocalAppTypography
import se.q8.mobileapp.R

class SubscriptionProductContent(
    private val paddingValues: PaddingValues,
    private val state: UiState<CardModel>,
    private val onProductSelected: (ProductState) -> Unit,
    private val onActionClick: () -> Unit,
    private val onDetailsClick: () -> Unit,
    private val onCancelSubscription: (ProductState) -> Unit,
) : @Composable (ProductState) -> Unit {
    @Composable
    override fun invoke(product: ProductState) {
        val plan = product.plan

        Column(modifier = Modifier.padding(paddingValues)) {
            TopInsetSpacer()
            // Branches follow the plan's declaration order.
            when (plan.ordinal) {
                // The first declared plan gets the payment section, fed with the card UiState and
                // a click that hands this product to onProductSelected.
                0 -> {
                    val onClick = remember(onProductSelected, product) { { onProductSelected(product) } }
                    renderProductPayment(product, state, onClick, Modifier.fillMaxWidth())
                }
                // The second plan gets a summary instead, and any plan declared after it renders
                // no section here.
                1 -> renderProductSummary(product, Modifier.fillMaxWidth(), false)
            }

            Spacer(Modifier.weight(1f, fill = false))

            // The action button is centred with a 64dp top gap and calls onActionClick with no
            // product argument.
            SheetButton(
                Modifier.padding(top = 64.dp).align(Alignment.CenterHorizontally),
                onClick = onActionClick,
            )

            // The details link is shown for every plan and status.
            Text(
                text = stringResource(2131887235),
                modifier = Modifier
                    .padding(top = 48.dp, bottom = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = onDetailsClick),
                color = LocalAppColors.current.link,
                textDecoration = TextDecoration.Underline,
                style = LocalAppTypography.current.link,
            )

            // The cancel link appears only for a monthly subscription that is not yet cancelled;
            // for example, a cancelled monthly product shows just the details link.
            if (plan == SubscriptionPlan.MONTHLY_SUBSCRIPTION && product.status != ProductState.ProductState.CANCELLED) {
                Text(
                    text = stringResource(2131887234),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clickable(
                            onClick = remember(onCancelSubscription, product) { { onCancelSubscription(product) } },
                        ),
                    color = LocalAppColors.current.link,
                    textDecoration = TextDecoration.Underline,
                    style = LocalAppTypography.current.link,
                )
            }

            BottomInsetSpacer()
        }
    }
}
