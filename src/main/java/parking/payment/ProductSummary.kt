/*
 * Renders the purchase summary for a wash product: name, price block, license plate and payment
 * method selectors, and a confirm slider at the bottom. Prices are formatted and remembered; a
 * campaign price replaces the list price only when the final price amount differs from the list
 * price. Monthly subscriptions also get an explanation beside the price and a right-to-cancel
 * notice above the slider. The callbacks are wired separately: onLicensePlateClick to the plate
 * frame, onClick to the payment method button, onConfirm to the slider.
 */
package parking.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.payments.model.CardModel
import app.payments.ui.PaymentButtonContainer
import app.payments.ui.paymentMethodIcon
import price.FinalPrice
import app.qrcode.ConfirmSlider
import app.velmetro.ui.SelectedItemFrame
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui2.annotatedStringResource
import app.ui2.formatPrice
import app.wash.SubscriptionPlan
import app.wash.WashProduct

@Composable
internal fun ProductSummary(
    product: WashProduct,
    licensePlate: String,
    paymentMethod: CardModel,
    finalPrice: FinalPrice,
    onClick: () -> Unit,
    onLicensePlateClick: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier
) {
    // Null unless finalPrice.amount differs from product.price and the product has a discount.
    // Keyed on product and finalPrice.amount.
    val discountedPrice = remember(product, finalPrice.amount) {
        val discount = product.campaign
        // Example: list price 10 and final amount 8 with a campaign shows the campaign's
        // newPriceValue, not the 8 itself; a final amount of 10 shows the list price even when a
        // campaign exists.
        if (finalPrice.amount != product.price && discount != null) {
            formatPrice(discount.newPriceValue, discount.newPriceCurrency)
        } else {
            null
        }
    }
    // Keyed on product only, so the list price is formatted again just when the product changes.
    val price = remember(product) {
        formatPrice(product.price, product.currency)
    }

    Column(
        modifier = modifier,
    ) {
        // Product Name
        Text(
            text = product.name,
            style = LocalAppTypography.current.title
        )

        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 40.dp)
        ) {
            if (product.type == SubscriptionPlan.MONTHLY_SUBSCRIPTION) {
                Text(
                    text = stringResource(R.string.subscription_explanation),
                    color = LocalAppColors.current.accent,
                    style = LocalAppTypography.current.caption,
                )
            }

            // Takes the remaining row width, pushing the price column to the end whether or not
            // the subscription text is present.
            Spacer(Modifier.weight(1f))

            Column(
                horizontalAlignment = Alignment.End
            ) {
                // With a campaign price, it leads and the list price follows as the regular price,
                // as the purchase's success screen shows them.
                Text(
                    text = discountedPrice ?: price,
                    style = LocalAppTypography.current.headline
                )
                if (discountedPrice != null) {
                    Text(
                        text = stringResource(R.string.regular_price, price),
                        color = LocalAppColors.current.textSecondary,
                        style = LocalAppTypography.current.caption,
                    )
                }
            }
        }

        Text(
            text = stringResource(R.string.license_plate_section_title),
            style = LocalAppTypography.current.title,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        SelectedItemFrame(
            Modifier.fillMaxWidth().height(84.dp),
            onClick = onLicensePlateClick,
        ) {
            SelectedItemLabel(licensePlate)
        }

        // Payment Method Section
        Text(
            text = stringResource(R.string.payment_method_section_title),
            style = LocalAppTypography.current.title,
            modifier = Modifier.padding(top = 32.dp, bottom = 8.dp)
        )

        // Shows the icon and label derived from the selected CardModel; tapping it calls onClick.
        PaymentButtonContainer(
            paymentMethodIcon(paymentMethod),
            paymentMethod.label,
            onClick,
            Modifier.fillMaxWidth().height(84.dp),
        )

        // Takes the leftover column height so the optional notice and the slider sit at the
        // bottom.
        Spacer(Modifier.weight(1f))

        if (product.type == SubscriptionPlan.MONTHLY_SUBSCRIPTION) {
            Text(
                annotatedStringResource(R.string.product_summary_right_to_cancel),
                modifier = Modifier.padding(top = 32.dp, bottom = 24.dp)
            )
        }

        // enabled is fixed to true, so confirmation is possible whatever the product or payment
        // method.
        ConfirmSlider(
            label = stringResource(R.string.product_summary_confirm),
            onConfirm = onConfirm,
            modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp).height(64.dp),
            resetAfterConfirm = true,
            enabled = true,
        )
    }
}
