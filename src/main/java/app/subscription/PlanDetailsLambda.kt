package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Calls PriceRow again with the arguments it was given.
internal fun priceRowRecomposition(
    name: String,
    campaignPrice: String?,
    price: String,
    modifier: Modifier
): @Composable () -> Unit = {
    PriceRow(name, campaignPrice, price, modifier)
}
