/*
 * Builds the Compose UI for a purchased wash subscription: a header with an optional name, the
 * license plate and a state badge, and a payment card with counts, next payment date, price and
 * payment method. renderProductSummary and renderProductPayment unpack a purchased product into
 * plain values and pass them to renderProductHeader and renderPaymentDetails, which call the
 * smaller render functions in a fixed top-to-bottom order. The header includes the state badge in
 * every state, while the payment card shows it only for a failed renewal. Several functions emit
 * bare Text siblings with no layout of their own, so the caller's Column or Row decides where they
 * sit.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wash.PurchasedWashProduct as DataEvent
import app.wash.PurchasedWashProduct.ProductState
import app.wash.SubscriptionPlan
import text.format
import app.qrcode.AlertBox
import app.qrcode.ClickableBox
import app.ui2.spannedToAnnotated
import app.payments.ui.PaymentMethodButton
import app.ui.UiState as Resource
import parking.payment.PlateNumberVisualTransformation as PlateTransformation
import app.payments.model.CardModel
import wash.presentation.SheetImage
import wash.presentation.SheetLabel
import theme.LocalAppColors
import theme.LocalAppTypography
import se.q8.mobileapp.R
import app.ui2.formatPriceWithSeparators

/**
 * Composable for the subscription state badge.
 */
@Composable
internal fun renderStateBadge(state: ProductState) {
    // Box stacks its children, so the label is drawn over the sheet image; statusText is called
    // with the monthly plan, so the wording follows the state as read for that plan.
    Box {
        SheetImage()

        val badgeText = statusText(state, SubscriptionPlan.MONTHLY_SUBSCRIPTION)
        // When statusText returns null, no label is drawn and only the image remains.
        if (badgeText != null) {
            SheetLabel(
                text = format(badgeText),
                backgroundColor = statusColor(state)
            )
        }
    }
}

@Composable
internal fun renderEmptyMessage() {
    // The icon and text are centered vertically on one row; the null content description marks the
    // icon as decorative, and the text is set 16dp from it.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_circle),
            contentDescription = null,
            tint = LocalAppColors.current.accent
        )
        Text(
            text = stringResource(2131886859),
            modifier = Modifier.padding(start = 16.dp),
            style = LocalAppTypography.current.label
        )
    }
}

/**
 * Composable for displaying subscription product summary; the name is only shown when expanded.
 */
@Composable
internal fun renderProductSummary(product: DataEvent, modifier: Modifier, expanded: Boolean) {
    // An empty name when collapsed relies on renderProductHeader's isNotEmpty check to drop the
    // title, so expanded=false shows only the plate and badge.
    val dynamicTitle = if (expanded) product.productName else ""
    renderProductHeader(
        name = dynamicTitle,
        licensePlate = product.licensePlate,
        state = product.status,
        modifier = modifier
    )
}

/**
 * Composable for rendering the header section of a subscription.
 */
@Composable
internal fun renderProductHeader(name: String, licensePlate: String, state: ProductState, modifier: Modifier) {
    ClickableBox(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width the badge leaves, which pushes the
            // badge to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                // An empty name skips the title entirely instead of leaving a blank line.
                if (name.isNotEmpty()) {
                    Text(
                        text = name,
                        style = LocalAppTypography.current.label
                    )
                }
                renderLicensePlate(licensePlate = licensePlate)
            }
            renderStateBadge(state = state)
        }
    }
}

/**
 * Composable for displaying next payment date.
 */
@Composable
internal fun renderRenewalDate(renewalDate: String) {
    // Both texts are placed as siblings in the caller's layout: the label, then the date in the
    // secondary color with 4dp above and below.
    Text(
        text = stringResource(R.string.label_next_payment),
        style = LocalAppTypography.current.label
    )
    Text(
        text = stringResource(R.string.text_renewal_date, renewalDate),
        modifier = Modifier.padding(vertical = 4.dp),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.body
    )
}

/**
 * Composable for payment details display.
 */
@Composable
internal fun renderPaymentDetails(
    state: ProductState,
    licensePlate: String,
    quantity: Int?,
    count: Int,
    renewalDate: String,
    price: Double,
    currency: String,
    paymentMethod: Resource<CardModel>,
    onChangePaymentMethodClick: () -> Unit,
    modifier: Modifier
) {
    // remember keyed on state recomputes the failure flag only when the state changes.
    val isFailed = remember(state) { state == ProductState.RENEWAL_FAILURE }

    ClickableBox(modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // In the payment card the badge appears only for RENEWAL_FAILURE; every other state
            // shows no badge here.
            if (isFailed) {
                renderStateBadge(state = state)
            }

            // An empty plate string skips both the plate label and its value.
            licensePlate.takeIf { it.isNotEmpty() }?.let { plateValue ->
                renderLicensePlate(licensePlate = plateValue)
            }

            renderQuantitySummary(quantity, count)

            // The 8dp spacers separate the counts, the price block and the payment method, which
            // the Column stacks vertically.
            Spacer(modifier = Modifier.size(8.dp))

            renderPriceSummary(
                totalRenewalPrice = price,
                currency = currency,
                renewalDate = renewalDate
            )
            Spacer(modifier = Modifier.size(8.dp))
            renderPaymentMethodSection(paymentMethod, onChangePaymentMethodClick)
        }
    }
}


@Composable
internal fun renderProductPayment(
    product: DataEvent,
    paymentMethod: Resource<CardModel>,
    onChangePaymentMethodClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remainingCount becomes quantity, usedCount becomes count, expiryDate becomes the renewal
    // date and amount becomes the price.
    renderPaymentDetails(
        state = product.status,
        licensePlate = product.licensePlate,
        quantity = product.remainingCount,
        count = product.usedCount,
        renewalDate = product.expiryDate,
        price = product.amount,
        currency = product.currencyString,
        paymentMethod = paymentMethod,
        onChangePaymentMethodClick = onChangePaymentMethodClick,
        modifier = modifier
    )
}

/**
 * Composable for rendering the license plate with its label.
 */
@Composable
internal fun renderLicensePlate(licensePlate: String) {
    // rememberSaveable keyed on the raw plate keeps the formatted string across recreation and
    // reformats it only when the plate changes; only the transformed plain text is kept, and the
    // styling and offset mapping are dropped.
    val formattedLicensePlate = rememberSaveable(licensePlate) {
        PlateTransformation.filter(
            spannedToAnnotated(licensePlate, Color.Unspecified, Color.Unspecified)
        ).text.text
    }
    Text(
        text = stringResource(R.string.text_license_plate),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.body
    )
    Text(
        text = formattedLicensePlate,
        modifier = Modifier.padding(top = 4.dp),
        style = LocalAppTypography.current.headline
    )
}

@Composable
internal fun renderPaymentMethodSection(paymentMethod: Resource<CardModel>, onChangePaymentMethodClick: () -> Unit) {
    Text(
        text = stringResource(R.string.label_payment_method),
        style = LocalAppTypography.current.label
    )

    // Padding comes after the height, so the 8dp top gap is taken from inside the 85dp button area.
    PaymentMethodButton(
        paymentMethod = paymentMethod,
        onClick = onChangePaymentMethodClick,
        modifier = Modifier.height(85.dp).padding(top = 8.dp).fillMaxWidth()
    ) {}

    // Show the error of a failed payment method below the button
    val methodError = (paymentMethod as? Resource.Error)?.error

    // The alert appears only for an Error state with a non-null error; every other state shows
    // just the button.
    methodError?.let { error ->
        AlertBox(
            Modifier.padding(top = 8.dp),
            LocalAppColors.current.accentBackground,
            true
        ) {
            Text(
                text = format(error),
                color = LocalAppColors.current.accent
            )
        }
    }
}
@Composable
internal fun renderPriceSummary(
    totalRenewalPrice: Double, 
    currency: String, 
    renewalDate: String
) {
    // Next payment section
    Text(
        text = stringResource(R.string.label_next_payment),
        style = LocalAppTypography.current.label
    )

    // The date uses 4dp vertical padding and the secondary color, matching renderRenewalDate.
    Text(
        text = stringResource(2131887247, renewalDate),
        modifier = Modifier.padding(vertical = 4.dp),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.body
    )

    // Total price for renewal
    Text(
        text = stringResource(
            R.string.text_renewal_price,
            formatPriceWithSeparators(totalRenewalPrice, currency, " ", "", "")
        ),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.body
    )
}

/**
 * Composable for displaying quantity summary.
 */
@Composable
internal fun renderQuantitySummary(quantity: Int?, count: Int) {
    // A null quantity shows the not-available text, so null gives that label while 3 gives "3".
    val quantityText = quantity?.toString() ?: stringResource(R.string.label_not_available)

    Text(
        text = stringResource(R.string.quantity_format, quantityText),
        style = LocalAppTypography.current.label
    )

    // count goes in as an Int format argument, so this string resource must take a number in that
    // slot, unlike quantity_format, which receives text.
    Text(
        text = stringResource(R.string.total_quantity_format, count),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.body
    )
}
