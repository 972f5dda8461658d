/*
 * Renders purchased wash products as clickable cards. Both card variants derive an optional status
 * label from the product's state and plan through statusText, and remember it per product. The
 * info card shows that label in the color from statusColor above the product details.
 * VehicleDetails picks its layout from the plan: a single purchase goes through ValueLine with a
 * count line, and a monthly subscription goes through Subtitle. titleFor builds the caption,
 * putting a subscription prefix before the name for any plan other than a single purchase.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import text.format
import app.qrcode.OmniCard
import ui.UiText
import app.R.string as StringResources
import app.wash.PurchasedWashProduct as DataEvent
import app.wash.SubscriptionPlan
import theme.AppColors as AppColors2
import theme.AppTypographyKey
import wash.presentation.SheetIcon
import wash.presentation.SheetLabel

@Composable
fun ProductCard(
    product: DataEvent,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The label depends only on the product, so it is recomputed only when a different product is
    // passed in.
    val status = remember(product) {
        statusText(product.status, product.plan)
    }
    OmniCard(
        modifier = modifier,
        onClick = onClick
    ) {
        // The header content is built from the status and product, then invoked with the Box scope
        // as its receiver.
        Box { OmniCardHeaderContent(
            subtitle = status,
            product = product
        )(this) }
    }
}

@Composable
fun Subtitle(text: String) {
    val typography = AppTypographyKey.AppThemeKey.current
    Row(verticalAlignment = Alignment.Bottom) {
        // weight(1f) gives the text all the width left beside the icon, so long text wraps instead
        // of pushing the icon out.
        Text(
            text = text,
            modifier = Modifier.weight(1f).padding(end = 8.dp),
            style = typography.title
        )
        SheetIcon()
    }
}

@Composable
fun ProductCardWithInfo(
    product: DataEvent,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val status = remember(product) {
        statusText(product.status, product.plan)
    }
    OmniCard(
        modifier = modifier,
        onClick = onClick
    ) {
        Column {
            // With a status label above, the details get less top padding
            val detailsModifier = if (status != null) {
                // SheetLabel is emitted while the branch is chosen, so it appears above the
                // details only when a status exists.
                SheetLabel(
                    text = format(status),
                    backgroundColor = statusColor(product.status)
                )
                Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
            } else {
                Modifier.padding(16.dp)
            }
            // remainingCount is passed as year, and it is shown only for a single plan, through
            // ValueLine.
            VehicleDetails(
                label = titleFor(product),
                licensePlate = product.licensePlate,
                type = product.plan,
                year = product.remainingCount,
                modifier = detailsModifier
            )
        }
    }
}

@Composable
fun VehicleDetails(
    label: UiText,
    licensePlate: String,
    type: SubscriptionPlan,
    year: Int?,
    modifier: Modifier
) {
    // Keyed on licensePlate, so the saved value is replaced whenever a different plate arrives.
    val plate = rememberSaveable(licensePlate) { licensePlate }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val formatted = format(label)
        val typography = AppTypographyKey.AppThemeKey.current
        Text(
            text = formatted,
            modifier = Modifier.padding(bottom = 4.dp),
            style = typography.caption
        )
        // A single purchase shows the plate with a count line, while a monthly subscription shows
        // the plate beside an icon.
        when (type) {
            SubscriptionPlan.SINGLE -> {
                ValueLine(
                    text = plate,
                    year = year
                )
            }

            SubscriptionPlan.MONTHLY_SUBSCRIPTION -> {
                Subtitle(text = plate)
            }
        }
    }
}

@Composable
fun ValueLine(
    text: String,
    year: Int?
) {
    val typography = AppTypographyKey.AppThemeKey.current
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 16.dp),
        style = typography.title
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
    ) {
        // With no count, the txt_fast string becomes the format argument instead; with year 3,
        // txt_vignette is formatted with 3.
        val displayText: Any = year ?: stringResource(StringResources.txt_fast)
        val label = stringResource(StringResources.txt_vignette, displayText)
        Text(
            text = label,
            modifier = Modifier.weight(1f).padding(bottom = 2.dp),
            color = AppColors2.AppColorsLocal.current.textSecondary,
            style = typography.label
        )
        SheetIcon()
    }
}

fun titleFor(product: DataEvent): UiText = when (product.plan) {
    // A single purchase uses the plain product name; any other plan gets the txt_abo text, then "
    // - ", then the name.
    SubscriptionPlan.SINGLE -> UiText.PlainText(product.productName)
    else -> UiText.Joined(
        UiText.ResourceText(StringResources.txt_abo),
        UiText.PlainText(product.productName),
        separator = " - "
    )
}

// Status label for the product, or null when its state has none
fun statusText(state: DataEvent.ProductState, type: SubscriptionPlan): UiText.ResourceText? =
    if (type == SubscriptionPlan.MONTHLY_SUBSCRIPTION) when (state) {
        // On monthly plans, RENEWAL_FAILURE shows the same pending text as PROCESSING, and any
        // state not listed gets no label.
        DataEvent.ProductState.PROCESSING -> UiText.ResourceText(StringResources.txt_pending)
        DataEvent.ProductState.ACTIVE -> UiText.ResourceText(StringResources.txt_active)
        DataEvent.ProductState.CANCELLED -> UiText.ResourceText(StringResources.txt_finished)
        DataEvent.ProductState.RENEWAL_FAILURE -> UiText.ResourceText(StringResources.txt_pending)
        DataEvent.ProductState.MIGRATED -> UiText.ResourceText(StringResources.txt_notAutoDebited)
        else -> null
    } else when (state) {
        // Other plans label only PROCESSING and RENEWAL_FAILURE, both as valid, so an ACTIVE
        // single purchase shows no label.
        DataEvent.ProductState.PROCESSING -> UiText.ResourceText(StringResources.txt_valid)
        DataEvent.ProductState.RENEWAL_FAILURE -> UiText.ResourceText(StringResources.txt_valid)
        else -> null
    }

/**
 * This is a composable because it reads theme colors from a composition local.
 */
@Composable
fun statusColor(state: DataEvent.ProductState): Color = when (state) {
    // These highlighted states get labels only on monthly plans, so labels on other plans always
    // use the default color.
    DataEvent.ProductState.ACTIVE,
    DataEvent.ProductState.CANCELLED,
    DataEvent.ProductState.MIGRATED -> AppColors2.AppColorsLocal.current.statusHighlight
    else -> AppColors2.AppColorsLocal.current.statusDefault
}
