/*
 * Builds the body of a product's card: an optional campaign banner, then a price row whose layout
 * is picked by the ordinal of the product type. Both variants format the regular and campaign
 * prices the same way before passing them on.
 */
package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import text.format
import app.wash.WashProduct
import wash.presentation.CampaignBanner

// Content placed inside the OmniCard of a product card; the price row depends on the product type.
internal fun omniCardContent(
    state: WashProduct,
    modifier: Modifier
): @Composable ColumnScope.() -> Unit = {
    Column {
        state.campaign?.let {
            CampaignBanner(
                it, Modifier
                    .padding(start = 12.dp, top = 12.dp)
            )
        }
        // A null type, or any ordinal other than 0 or 1, shows only the banner and no price row.
        when (state.type?.ordinal) {
            0 -> {
                val price = format(state.priceText())
                // When campaignBanner() returns null, the campaign price stays null and the row
                // gets no campaign price.
                val campaignPrice = state.campaignBanner()?.let { format(it) }
                PriceRow(state.name, campaignPrice, price, modifier)
            }
            1 -> {
                val price = format(state.priceText())
                val campaignPrice = state.campaignBanner()?.let { format(it) }
                PriceRowWithImage(state.name, campaignPrice, price, modifier)
            }
        }
    }
}
