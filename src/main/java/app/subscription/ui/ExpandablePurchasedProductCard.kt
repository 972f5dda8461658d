/*
 * Draws the purchased product's card on the success screen. One saved flag toggles on each tap of
 * the card, and the regular price line shows only while the flag is set. Both prices go through
 * formatPrice with the same currency.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.OmniCard
import app.ui2.formatPrice
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The bought product on the success screen: its name and the price paid. Tapped, it opens to show
 * the offer's regular price as well.
 */
@Composable
fun ExpandablePurchasedProductCard(totalPrice: Double, originalPrice: Double, productName: String, currency: String) {
    // rememberSaveable keeps the open or closed state through recomposition and configuration
    // changes such as rotation. The card starts closed when it is first shown.
    var expanded by rememberSaveable { mutableStateOf(false) }
    OmniCard(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp), onClick = { expanded = !expanded }) {
        Column(Modifier.padding(16.dp)) {
            Text(text = productName, style = LocalAppTypography.current.title)
            Text(text = stringResource(R.string.total_price, formatPrice(totalPrice, currency)), style = LocalAppTypography.current.body)
            // The regular price line exists only while expanded, so a closed card shows just the
            // name and the total paid. A second tap removes the line again.
            if (expanded) {
                Text(
                    text = stringResource(R.string.regular_price, formatPrice(originalPrice, currency)),
                    color = LocalAppColors.current.textSecondary,
                    style = LocalAppTypography.current.caption,
                )
            }
        }
    }
}
